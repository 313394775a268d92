/*
 * Shows the luntan_binfenluntan1_log layout as a bare screen, with no views wired up.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;

public class AAATiaoshilei extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.luntan_binfenluntan1_log);
	}
}
