/*
 * Shows the user's balance fetched from the server and routes to the withdrawal or recharge
 * screens. onCreate binds views, wires listeners, then calls getuserinformation. The reply from
 * that call is applied through MyPost.post into jifenshuliang and the yh field. The withdrawal
 * listener picks its target from the ids BaseActivity returns at click time.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.YHxinxihuoqv;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.YHxinxihuoqv1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

public class Xin_3jifenguanli_Activity extends BaseActivity {
	private TextView jifenguanli_fanhui;
	private TextView jifenshuliang;
	// 充值
	private LinearLayout qvchonghuan_anniu;
	// 提现
	private LinearLayout qvtixian_anniu;
	private YHxinxihuoqv yh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_3jifenguanli_log);
		initialize();
		click();
		getuserinformation();

	}

	private void initialize() {
		jifenguanli_fanhui = (TextView) findViewById(R.id.jifenguanli_fanhui);
		jifenshuliang = (TextView) findViewById(R.id.jifenshuliang);
		qvchonghuan_anniu = (LinearLayout) findViewById(R.id.qvchonghuan_anniu);
		qvtixian_anniu = (LinearLayout) findViewById(R.id.qvtixian_anniu);
	}

	private void click() {
		// 返回
		jifenguanli_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 提现
		qvtixian_anniu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Both ids must be present to withdraw. If either is empty by ValidateUtil.isNull,
				// for example an account id but no password id, the user goes to
				// Xin_2zengjiazhifuzhanghang_Activity to set them up first.
				if (ValidateUtil.isNull(getZfbId()) || ValidateUtil.isNull(getZfb_mimaId()) ) {
					intent.setClass(Xin_3jifenguanli_Activity.this, Xin_2zengjiazhifuzhanghang_Activity.class);
					startActivity(intent);
				} else {
					intent.setClass(Xin_3jifenguanli_Activity.this, Xin_7yuertixian_Activity.class);
					startActivity(intent);
				}
			}
		});

		// 充值
		qvchonghuan_anniu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xin_3jifenguanli_Activity.this, Binfenshangcheng_Activity.class);
				startActivity(intent);
			}
		});
	}

	private void getuserinformation() {
		// The request carries the current user id and an empty second argument. The reply's getYue
		// value becomes the displayed amount.
		YHxinxihuoqv1 xinxi = new YHxinxihuoqv1(getUserId_2(), "");
		new NewSender().send(xinxi, new RequestListener<YHxinxihuoqv>() {

			@Override
			public void onReceived(final BaseResultEntity<YHxinxihuoqv> result, IRequest<?> request) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						yh = result.getRespSingResult();
						// The balance is displayed exactly as the server's string, with no number
						// parsing or formatting done here.
						jifenshuliang.setText(yh.getYue());
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> request) {
				// On failure the posted runnable is empty, so the amount keeps whatever text the
				// layout gave it and no error is shown.
				MyPost.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

		});
	}

}
