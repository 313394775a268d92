/*
 * Shows a forgotten-password form whose only active controls are the back button and the next-step
 * button. Clicking next opens the payment-password screen without reading the phone number field
 * or requesting a code. The other three bound views carry no behaviour from this class.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.util.BaseActivity;

public class Xin_4wangjimima_Activit extends BaseActivity {
	private TextView wangjimima_fanhui;
	private EditText wangjimima_shoujihao;
	private TextView wangjimima_huoqvyanzhengma;
	private LinearLayout wangjimima_xiayibu;
	private TextView shoubudaoyanzhengma_anniu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede super.onCreate and setContentView for the title bar to be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_4wangjimima_log);
		initialize();
		click();
	}

	private void initialize() {
		// 返回
		wangjimima_fanhui = (TextView) findViewById(R.id.wangjimima_fanhui);
		// 手机号
		wangjimima_shoujihao = (EditText) findViewById(R.id.wangjimima_shoujihao);
		// 获取验证码
		wangjimima_huoqvyanzhengma = (TextView) findViewById(R.id.wangjimima_huoqvyanzhengma);
		// 下一步
		wangjimima_xiayibu = (LinearLayout) findViewById(R.id.wangjimima_xiayibu);
		// 收不到验证码
		shoubudaoyanzhengma_anniu = (TextView) findViewById(R.id.shoubudaoyanzhengma_anniu);

	}

	private void click() {
		// 返回
		wangjimima_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 下一步
		wangjimima_xiayibu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Always goes to Xin_5shezhizhifumima_Activity. This screen stays on the back
				// stack because finish is not called.
				Intent intent = new Intent();
				intent.setClass(Xin_4wangjimima_Activit.this, Xin_5shezhizhifumima_Activity.class);
				startActivity(intent);
			}
		});
	}

}
