/*
 * Feedback screen: it drops the title bar, inflates my3_yjfk_log, binds a back label, a text field
 * and a button, and wires the back label to close the screen.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class My3_yjfk extends Activity{
	private TextView tjyjfanhui;
	private EditText yijianneirong;
	private Button anniutjyj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before setContentView, which Android requires for window
		// features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my3_yjfk_log);
		initview();
		Click();
	}
	private void initview(){
		tjyjfanhui = (TextView)findViewById(R.id.tjyjfanhui);
		yijianneirong = (EditText)findViewById(R.id.yijianneirong);
		anniutjyj = (Button)findViewById(R.id.anniutjyj);
	}
	public void Click(){
		tjyjfanhui.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				My3_yjfk.this.finish();
			}
			
		});
	}
}
