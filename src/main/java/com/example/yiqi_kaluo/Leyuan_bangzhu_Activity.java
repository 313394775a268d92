/*
 * Shows the leyuanbangzhu_log layout without a title bar and closes itself when the
 * jifenbangzhufanhui view is tapped.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class Leyuan_bangzhu_Activity extends Activity {
	private TextView jifenbangzhufanhui;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.leyuanbangzhu_log);
		initialize();
		Click();
	}
	private void initialize() {
		jifenbangzhufanhui = (TextView)findViewById(R.id.jifenbangzhufanhui);
	}

	private void Click() {
		jifenbangzhufanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever activity started this one.
				Leyuan_bangzhu_Activity.this.finish();
			}
		});
		
	}
}
