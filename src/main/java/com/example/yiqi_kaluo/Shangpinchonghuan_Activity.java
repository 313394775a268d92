/*
 * Screen that drops the title bar, inflates shangpinchonghuan_log, binds a back image and two
 * clickable rows, and wires the back image to close the screen.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Shangpinchonghuan_Activity extends Activity{

	private ImageView fanhuiq2;
	private LinearLayout quedingchonghuan,genghuandizhi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangpinchonghuan_log);
		// initview must run before Click, because Click attaches the listener to fanhuiq2, which
		// stays null until it is bound.
		initview();
		Click();
	}
	private void initview() {
		fanhuiq2 = (ImageView)findViewById(R.id.fanhuiq2);
		quedingchonghuan = (LinearLayout)findViewById(R.id.quedingchonghuan);
		genghuandizhi = (LinearLayout)findViewById(R.id.genghuandizhi);
	}
	public void Click(){
		fanhuiq2.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Shangpinchonghuan_Activity.this.finish();
			}
			
		});
	}
}
