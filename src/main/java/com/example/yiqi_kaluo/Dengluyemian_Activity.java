/*
 * Registers an account from a phone number and a password entered twice. A tap on the register
 * text checks the fields in order and sends a request only when all pass. The reply is checked for
 * code "1": on success a toast shows and the screen closes, otherwise the server's message is
 * shown. The progress dialog is created once in initview, shown when a request starts and
 * dismissed on both reply and error.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Register_zhuce;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Register_zhuce1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ProgressDialog;
import com.example.yiqi_kaluo.util.ValidateUtil;

public class Dengluyemian_Activity extends BaseActivity {

	private EditText register_shoujihao, register_shezhimima,
			register_querenmima;
	private TextView register_anniuzhuce;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dengluyemian_log);
		initview();
		Click();
	}

	/**
	 * The back key always closes this screen; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	};

	private void initview() {
		register_shoujihao = (EditText) findViewById(R.id.register_shoujihao);
		register_shezhimima = (EditText) findViewById(R.id.register_shezhimima);
		register_querenmima = (EditText) findViewById(R.id.register_querenmima);
		register_anniuzhuce = (TextView) findViewById(R.id.register_anniuzhuce);
		// One dialog is kept for the screen's lifetime and reused for each registration attempt.
		dialog = ProgressDialog.showDialog(this);
	}

	public void Click() {
		register_anniuzhuce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The checks run in order and only the first failure is reported. For example,
				// empty confirmation plus a filled password shows "确认密码不能为空".
				if (ValidateUtil.isNull(register_shoujihao.getText().toString())) {
					showToast("账号不能为空");
				} else if (ValidateUtil.isNull(register_shezhimima.getText()
						.toString())) {
					showToast("密码不能为空");
				} else if (ValidateUtil.isNull(register_querenmima.getText()
						.toString())) {
					showToast("确认密码不能为空");
				} else if (!register_shezhimima.getText().toString().equals(register_querenmima
						.getText().toString())) {
					showToast("两次密码输入不一致，请重新输入");
				} else {
					register();
				}
			}
		});
	}

	private void register() {
		dialog.show();
        // Only the phone number and the first password are sent; the confirmation field serves
        // just for the local check.
        Register_zhuce1 zhuce = new Register_zhuce1(register_shoujihao.getText().toString(), register_shezhimima.getText().toString());
		new NewSender().send(zhuce, new RequestListener<Register_zhuce>() {
			@Override
			public void onReceived(final BaseResultEntity<Register_zhuce> result, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						Register_zhuce baseEntity=result.getRespSingResult();
						// A code of "1" means success; any other code shows the server's message
						// and keeps the form open.
						if(baseEntity.getCode().equals("1")){
							showToast("注册成功");
							finish();
						}else{
							Toast.makeText(getApplicationContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			@Override
			public void onError(final Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// The dialog is dismissed on errors too, so a failed request doesn't leave
						// it on screen.
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	
}
