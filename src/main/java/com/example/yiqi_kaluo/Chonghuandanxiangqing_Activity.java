/*
 * Shows one redemption record passed in by the caller: its names, address, points, logistics
 * value, total and image. onCreate reads the record from the intent, finds the views, sets the
 * listeners and then fills the views. That order matters, because initdata writes into views that
 * initview looks up. The logistics row opens Wuliuxiangqing_Activity with no extras, and the back
 * text closes the screen.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.JPchonghuanjilu;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Chonghuandanxiangqing_Activity extends Activity {

	private TextView chonghuanxiangqingfanhui, mingz, suse, cs, fen1, wlfen2,
	        zongfen3, shengpindianhua;
	private ImageView tu1;
	private LinearLayout wuliuxiangqing;
	/**
	 * The record received under the key "guanli"; each text field comes from its getters.
	 */
	private JPchonghuanjilu guanli;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chonghuandanxiangqing_log);
		// The record is read before initdata uses it; a missing extra leaves it null.
		guanli = (JPchonghuanjilu) getIntent().getSerializableExtra("guanli");
		initview();
		Click();
		initdata();
	}

	private void initdata() {
		mingz.setText(guanli.getMotif());
		suse.setText(guanli.getTitle());
		cs.setText(guanli.getAddress());
		fen1.setText(guanli.getGetScore());
		wlfen2.setText(guanli.getLogistics());
		zongfen3.setText(guanli.getTote());
		// The image is loaded from the record's URL by the shared ImageLoader instance.
		ImageLoader.getInstance().displayImage(guanli.getMallImg(), tu1);

	}

	private void initview() {
		chonghuanxiangqingfanhui = (TextView) findViewById(R.id.chonghuanxiangqingfanhui);
		wuliuxiangqing = (LinearLayout) findViewById(R.id.wuliuxiangqing);
		mingz = (TextView) findViewById(R.id.mingz);
		suse = (TextView) findViewById(R.id.suse);
		cs = (TextView) findViewById(R.id.cs);
		fen1 = (TextView) findViewById(R.id.fen1);
		wlfen2 = (TextView) findViewById(R.id.wlfen2);
		zongfen3 = (TextView) findViewById(R.id.zongfen3);
		tu1 = (ImageView) findViewById(R.id.tu1);
		shengpindianhua = (TextView) findViewById(R.id.shengpindianhua);
	}

	private void Click() {

		// 返回
		chonghuanxiangqingfanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//物流详情
		wuliuxiangqing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Chonghuandanxiangqing_Activity.this, Wuliuxiangqing_Activity.class);
				startActivity(intent);
			}
		});
	}

}
