/*
 * Online card-application screen bound from on_line_banka_log. It looks up six text entries, but
 * only the back text gets a click listener, which finishes the activity; the other entries do
 * nothing when tapped.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class My3_on_linebanka extends Activity {
	/**
	 * All six are bound in initview, so Click must run after it or the listener call hits a null
	 * field.
	 */
	private TextView tvbankafanhui,tvzaixianbanka,tvbankazixun,tvbankagonglue,tvbankahoufuwu,tvyinhangliebiao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.on_line_banka_log);
		initview();
		Click();
	}
	private void initview(){
		tvbankafanhui = (TextView) findViewById(R.id.tvbankafanhui);
		tvzaixianbanka = (TextView) findViewById(R.id.tvzaixianbanka);
		tvbankazixun = (TextView) findViewById(R.id.tvbankazixun);
		tvbankagonglue = (TextView) findViewById(R.id.tvbankagonglue);
		tvbankahoufuwu = (TextView) findViewById(R.id.tvbankahoufuwu);
		tvyinhangliebiao = (TextView) findViewById(R.id.tvyinhangliebiao);
	}
	
	public void Click(){
		tvbankafanhui.setOnClickListener(new OnClickListener() {// 返回
		@Override
		public void onClick(View view) {
		finish();
		}
			});
	}
}
