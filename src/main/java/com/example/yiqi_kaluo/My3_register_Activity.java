/*
 * Registration screen with a phone-number field, a get-code button, a code field, a verify button
 * and a register button, all bound from register_log. Only the back text has a listener, which
 * finishes the activity. The buttons get no click handling in this class, so tapping them does
 * nothing here.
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

public class My3_register_Activity extends Activity {
	private TextView tvfanhui;// 返回
	private EditText edtshurushoujihao;// 输入手机号
	private Button bthuoqvyanzhenganniu;// 获取验证码按钮
	private EditText edtshuruyanzhengma;// 输入验证码
	private Button btyanzhengmaanniu;// 验证码按钮
	private Button btzhuceanniu;// 注册按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, which window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_log);
		initview();
		Click();
	}
	private void initview(){
		// Every view must be bound here before Click attaches listeners, since onCreate calls them
		// in that order.
		tvfanhui = (TextView) findViewById(R.id.tvfanhui);
		edtshurushoujihao = (EditText) findViewById(R.id.edtshurushoujihao);
		bthuoqvyanzhenganniu = (Button) findViewById(R.id.bthuoqvyanzhenganniu);
		edtshuruyanzhengma= (EditText) findViewById(R.id.edtshuruyanzhengma);
		btyanzhengmaanniu = (Button) findViewById(R.id.btyanzhengmaanniu);
		btzhuceanniu = (Button) findViewById(R.id.btzhuceanniu);
	}
	public void Click(){
		tvfanhui.setOnClickListener(new OnClickListener() {// 返回
		@Override
		public void onClick(View view) {
		finish();
		}
			});
	}
}
