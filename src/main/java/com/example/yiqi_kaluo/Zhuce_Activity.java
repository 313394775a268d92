/*
 * Collects a number and password from two text fields, checks that neither is empty, and sends
 * them through NewSender as a Denglu1 request. A reply whose code is "1" stores its message under
 * "userid" in the private Yiqi_KaLuo preferences and closes the screen; any other reply, or an
 * error, is shown as a toast. The other button only opens Dengluyemian_Activity. onCreate must run
 * initview before Click, because the listeners are attached to the views that initview looks up.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Denglu1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

public class Zhuce_Activity extends BaseActivity {

	private EditText shoujihao, mima;
	private String LoginName,Pwd;
	private TextView denglu, zhuceanniu;
	private SharedPreferences userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// setContentView; requesting it afterwards throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce_log);
		// Kept in a field because the success branch in getsubmit writes the returned id here.
		userInfo = this.getSharedPreferences("Yiqi_KaLuo", MODE_PRIVATE);
		initview();
		Click();
	}

	private void initview() {
		shoujihao = (EditText) findViewById(R.id.shoujihao);
		mima = (EditText) findViewById(R.id.mima);
		denglu = (TextView) findViewById(R.id.denglu);
		zhuceanniu = (TextView) findViewById(R.id.zhuceanniu);
	}

	public void Click() {
		zhuceanniu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Zhuce_Activity.this,
						Dengluyemian_Activity.class);
				startActivity(intent);

			}
		});

		denglu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Both fields are copied before validation because getsubmit reads LoginName and
				 // Pwd rather than the views.
				 LoginName = shoujihao.getText().toString();
				 Pwd = mima.getText().toString();
				if (ValidateUtil.isNull(shoujihao)) {
					Toast.makeText(getApplicationContext(), "账号不能为空", Toast.LENGTH_LONG)
							.show();
				} else if (ValidateUtil.isNull(mima)) {
					Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_LONG)
							.show();
				} else {
					getsubmit();
				}
			}
		});
	}

	private void getsubmit() {
		Denglu1 put = new Denglu1(LoginName, Pwd);
		new NewSender().send(put, new RequestListener<Denglu>() {

			@Override
			public void onReceived(final BaseResultEntity<Denglu> result,
					IRequest<?> message) {

				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// The reply is handled inside the Runnable passed to MyPost.post, and both
						// branches depend on getCode and getMessage of this single result.
						Denglu baseEntity = result.getRespSingResult();

						// The code is compared as a string, so only exactly "1" counts as success;
						// a reply of "01", for example, takes the toast branch.
						if (baseEntity.getCode().equals("1")) {
							// commit writes synchronously before finish, so the stored userid is
							// in place once this screen closes.
							userInfo.edit()
									.putString("userid",baseEntity.getMessage()).commit();
							finish();
						} else {
							Toast.makeText(getApplicationContext(),
									baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});

			}

			@Override
			public void onError(final Exception e, IRequest<?> message) {

				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}

		});
	}

}
