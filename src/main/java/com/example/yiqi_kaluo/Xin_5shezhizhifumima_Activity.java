/*
 * Sets a six-digit payment password by asking for it twice. Reaching six characters in the
 * on-screen field opens a popup with a second field, and a matching second entry sends the
 * password to the server and opens the withdrawal screen. The popup and its views are built once
 * in showPopWindow and reused on later openings. eText and the popup's password_text share the
 * password_text id but belong to different layouts. A successful reply stores the server's message
 * under "mima_zhibubao" in the "Yiqi_KaLuo" preferences.
 */
package com.example.yiqi_kaluo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Er_shezhi_zhifubaomima;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1shezhi_zhifubaomima;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Xin_5shezhizhifumima_Activity extends BaseActivity {
	private TextView shezhizhifumima_fanhui;
	// 密码框
	private EditText eText;
	// 弹出输入密码框
	private PopupWindow popupwindow;
	// 密码框
	private EditText password_text;
	private TextView tv_money_vlaue;
	private SharedPreferences mima_cunfang;
	private Er_shezhi_zhifubaomima zbmm_dx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_5shezhizhifumima_log);
		mima_cunfang = getSharedPreferences("Yiqi_KaLuo", MODE_PRIVATE);
		eText = (EditText) findViewById(R.id.password_text);
		eText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The check is exactly six, not at least six. Typing the sixth character opens the
				// popup, and deleting to five then typing again reopens it. A change that jumps
				// straight past six does not open it.
				if (s.length() == 6) {
					showPopWindow();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		initialize();
		click();

	}

	private void showPopWindow() {

		// Lazy construction keeps one popup and one set of listeners across repeated openings;
		// only the text is reset below.
		if (popupwindow == null) {
			View view = getLayoutInflater().inflate(R.layout.pop_edit_pwd, null);
			password_text = (EditText) view.findViewById(R.id.password_text);
			tv_money_vlaue = (TextView) view.findViewById(R.id.tv_money_vlaue);

			tv_money_vlaue.setVisibility(View.GONE);
			password_text.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String repeated = password_text.getText().toString();
					// This runs on every edit, but the comparison happens only when the second
					// entry reaches six characters. For example, after the reset to an empty
					// string, the length is 0 and nothing happens.
					if (repeated.length() == 6) {
						if (eText.getText().toString().equals(password_text.getText().toString())) {
							// The request is sent and the next activity started together, without
							// waiting for the server's reply. The popup is not dismissed here.
							zhifubaomima();
							Intent intent = new Intent();
							intent.setClass(Xin_5shezhizhifumima_Activity.this, Xin_7yuertixian_Activity.class);
							startActivity(intent);
						} else {
							showToast("两次密码输入不一致请重新输入");
						}
					}
				}
			});

			view.findViewById(R.id.ly_all).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupwindow.dismiss();
				}
			});
			popupwindow = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
			popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			popupwindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touches outside the popup dismiss it and are consumed. All other touches
					// pass on to the popup as usual.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popupwindow.dismiss();
						return true;
					}
					return false;
				}
			});
		}
		// Clears the previous second entry so a reopened popup starts empty. This triggers the
		// watcher above with length 0, which does nothing.
		password_text.setText("");
		popupwindow.update();

		popupwindow.showAtLocation(eText, Gravity.CENTER, 0, 0);
		initWindowInput();
	}

	private void initWindowInput() {
		// The keyboard is requested 100 ms later on the Timer's own thread, after the popup has
		// been asked to show. A new Timer is created on each opening, and its single task ends
		// after one run.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) password_text.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(eText, 0);
			}
		}, 100);
	}

	private void initialize() {
		shezhizhifumima_fanhui = (TextView) findViewById(R.id.shezhizhifumima_fanhui);
	}

	private void click() {
		shezhizhifumima_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void zhifubaomima() {
		Er_1shezhi_zhifubaomima mima = new Er_1shezhi_zhifubaomima(getUserId_2(), "", "", password_text.getText()
				.toString());
		new NewSender().send(mima, new RequestListener<Er_shezhi_zhifubaomima>() {

			@Override
			public void onReceived(final BaseResultEntity<Er_shezhi_zhifubaomima> result, IRequest<?> request) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Er_shezhi_zhifubaomima zfmima = result.getRespSingResult();
						if (zfmima.getCode().equals("1")) {
							mima_cunfang.edit().putString("mima_zhibubao", zfmima.getMessage()).commit();
						} else {
							Toast.makeText(getApplicationContext(), zfmima.getMessage(), Toast.LENGTH_SHORT).show();
						}

					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> request) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}

		});
	}
}
