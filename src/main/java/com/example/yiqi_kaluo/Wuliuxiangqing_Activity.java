/*
 * Shows the wuliuxiangqing_log layout without a title bar; its only behavior is a back label whose
 * click finishes the activity.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/*
 * 我的订单的物流详情
 * */
public class Wuliuxiangqing_Activity extends Activity {
  private TextView wuliuxiangqingfanhui;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉成自己定义的标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuliuxiangqing_log);
		// initview must run before Click, since Click attaches the listener to the view that
		// initview looks up.
		initview();
		Click();
	}
    //控件初始化
	private void initview() {
		wuliuxiangqingfanhui=(TextView) findViewById(R.id.wuliuxiangqingfanhui);
	}
	//物流详情返回的点击事件
	private void Click() {
		wuliuxiangqingfanhui.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View arg0) {
				finish();
			}
		});
	}
}
