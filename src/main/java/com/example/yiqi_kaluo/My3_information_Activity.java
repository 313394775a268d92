/*
 * Message screen bound from information1_log, with a back text, a message-settings text and three
 * ListViews. Only the back text gets a listener, which finishes the activity. Nothing here fills
 * the lists, so they show whatever the layout defines.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

public class My3_information_Activity extends Activity {
	private TextView tvxiaoxifanhui;// 返回
	private TextView tvxiaoxishezhi;// 消息设置
	private ListView listyouhuixiaoxilan, listxitongxiaoxilan, listsheqvxiaoxilan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must precede setContentView or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.information1_log);
		initview();
		Click();
	}
	
	private void initview(){
		tvxiaoxifanhui = (TextView) findViewById(R.id.tvxiaoxifanhui);
		tvxiaoxishezhi = (TextView) findViewById(R.id.tvxiaoxishezhi);
		listyouhuixiaoxilan = (ListView) findViewById(R.id.listyouhuixiaoxilan);
		listxitongxiaoxilan = (ListView) findViewById(R.id.listxitongxiaoxilan);
		listsheqvxiaoxilan = (ListView) findViewById(R.id.listsheqvxiaoxilan);
	}
	
	public void Click(){
		tvxiaoxifanhui.setOnClickListener(new OnClickListener() {// 返回
			@Override
			public void onClick(View view) {
			finish();
			}
		});
	}
}
