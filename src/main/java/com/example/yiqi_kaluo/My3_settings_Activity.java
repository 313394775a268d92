/*
 * Settings screen for a signed-in user. onCreate drops the title bar, inflates settings_log, and
 * binds the views before attaching listeners, because the listeners go on those bound fields. Each
 * onStart opens Log_Activity when BaseActivity reports no user id. The back label closes the
 * screen, the about label opens My3_gywm, and the logout label clears the stored id and opens
 * Zhuce_Activity.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

public class My3_settings_Activity extends BaseActivity{
	private TextView shezhifanhui,xinxijieshou,guanyuwomen,tiuchudenglu;
	private CheckBox xinxikaiguan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_log);
		initview();
		Click();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every return to the foreground, so coming back here after logout finds the
		// id gone and opens the login screen, with this screen still below it on the stack.
		if (ValidateUtil.isNull(getUserId_2())) {
			Intent intent = new Intent();
			intent.setClass(this, Log_Activity.class);
			startActivity(intent);
		}
	}
	private void initview() {
		shezhifanhui = (TextView) findViewById(R.id.shezhifanhui);
		xinxijieshou = (TextView) findViewById(R.id.xinxijieshou);
		guanyuwomen = (TextView) findViewById(R.id.guanyuwomen);
		tiuchudenglu = (TextView) findViewById(R.id.tiuchudenglu);
		xinxikaiguan = (CheckBox) findViewById(R.id.xinxikaiguan);
	}
	public void Click(){
		shezhifanhui.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				My3_settings_Activity.this.finish();
			}
		});
		guanyuwomen.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(My3_settings_Activity.this , My3_gywm.class);
				startActivity(intent);
			}
		});
		tiuchudenglu.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				delUserId();
				Intent intent=new Intent();
				intent.setClass(My3_settings_Activity.this , Zhuce_Activity.class);
				startActivity(intent);
			}
		});
	}
}
