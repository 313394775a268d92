/*
 * Shows the fixed content of my3_gywm_log; its only behaviour is that tapping womenfanhui finishes
 * the activity and returns to the previous screen.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class My3_gywm extends Activity {
	private TextView womenfanhui;// 返回
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, as requesting window features requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my3_gywm_log);
		initview();
		Click();
	}
	private void initview(){
		womenfanhui = (TextView) findViewById(R.id.womenfanhui);
	}
	public void Click(){
		womenfanhui.setOnClickListener(new OnClickListener() {// 返回
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		}
}
