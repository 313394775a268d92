/*
 * Shows the user's balance and links to balance management, records and security settings.
 * onCreate binds views, wires listeners, then calls getuserinformation. That call requests user
 * information by the current user id and, through MyPost.post, writes getYue into
 * wdjf_jifenshuliang and keeps the whole reply in yh. Each row opens its screen on top of this one
 * without finishing it.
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

public class Xin_6wodejifen_Activity extends BaseActivity {
	// 返回
	private TextView wodejifen_fanhui;
	// 积分数量
	private TextView wdjf_jifenshuliang;
	// 积分管理
	private LinearLayout xin_jfgl;
	// 积分记录
	private LinearLayout xin_jifenjilu;
	// 安全设置
	private LinearLayout xin_aqsz;
	// 使用协议
	private LinearLayout xin_xieyi;
	private YHxinxihuoqv yh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_6wodejifen_log);
		initialize();
		click();
		getuserinformation();

	}

	private void initialize() {
		// 返回
		wodejifen_fanhui = (TextView) findViewById(R.id.wodejifen_fanhui);
		// 积分数量
		wdjf_jifenshuliang = (TextView) findViewById(R.id.wdjf_jifenshuliang);
		// 积分管理
		xin_jfgl = (LinearLayout) findViewById(R.id.xin_jfgl);
		// 积分记录
		xin_jifenjilu = (LinearLayout) findViewById(R.id.xin_jifenjilu);
		// 安全设置
		xin_aqsz = (LinearLayout) findViewById(R.id.xin_aqsz);
		// 使用协议
		xin_xieyi = (LinearLayout) findViewById(R.id.xin_xieyi);
	}

	private void click() {
		// 返回
		wodejifen_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 积分管理
		xin_jfgl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the balance management screen, which fetches the balance again on its own.
				intent.setClass(Xin_6wodejifen_Activity.this, Xin_3jifenguanli_Activity.class);
				startActivity(intent);
			}
		});
		// 积分记录
		xin_jifenjilu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xin_6wodejifen_Activity.this, Wo_binfen_Activity.class);
				startActivity(intent);
			}
		});
		// 安全设置
		xin_aqsz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Security settings open Xin_9xiugeiwangjimima_Activity directly, with no check of
				// stored ids first.
				intent.setClass(Xin_6wodejifen_Activity.this, Xin_9xiugeiwangjimima_Activity.class);
				startActivity(intent);
			}
		});

	}

	private void getuserinformation() {
		// The second constructor argument is an empty string, the same request the balance
		// management screen sends.
		YHxinxihuoqv1 xinxi = new YHxinxihuoqv1(getUserId_2(), "");
		new NewSender().send(xinxi, new RequestListener<YHxinxihuoqv>() {

			@Override
			public void onReceived(final BaseResultEntity<YHxinxihuoqv> result, IRequest<?> request) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						yh = result.getRespSingResult();
						// The amount is shown as the server's string, unparsed, so whatever text
						// getYue returns is what appears.
						wdjf_jifenshuliang.setText(yh.getYue());
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> request) {
				// On failure the runnable is empty, so the amount keeps its layout text and no
				// toast is shown.
				MyPost.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

		});
	}

}
