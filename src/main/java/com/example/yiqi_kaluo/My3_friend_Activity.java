/*
 * Friends screen with three collapsible groups, each made of a header row, an arrow image and a
 * box holding a ListView. Clicking a header flips its box between visible and gone and swaps the
 * arrow drawable to match. The groups are independent, so any mix can be open. The back row closes
 * the screen.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class My3_friend_Activity extends Activity {
	private LinearLayout tvhaoyoufanhui;// 返回
	
	private LinearLayout haoyou1, haoyou2, haoyou3;
	/**
	 * Boxes whose visibility the matching header click flips; their starting state comes from
	 * friend_log.
	 */
	private LinearLayout haoyouyincangkuang1, haoyouyincangkuang2,haoyouyincangkuang3;// 可折叠的好友列表框
	private ImageView haoyou1tu, haoyou1tu2, haoyou1tu3;
	private ListView haoyou1list, haoyou1list2, haoyou1list3;
	private TextView haoyouzengjia;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_log);
		initialize();
		Click();
	}

	private void initialize() {
		tvhaoyoufanhui = (LinearLayout) findViewById(R.id.tvhaoyoufanhui);
		// 朋友列表
		haoyou1 = (LinearLayout) findViewById(R.id.haoyou1);
		haoyou1tu = (ImageView) findViewById(R.id.haoyou1tu);
		haoyou1list = (ListView) findViewById(R.id.haoyou1list);
		haoyouyincangkuang1 = (LinearLayout) findViewById(R.id.haoyouyincangkuang1);
		// 列表2
		haoyou1tu2 = (ImageView) findViewById(R.id.haoyou1tu2);
		haoyou2 = (LinearLayout) findViewById(R.id.haoyou2);
		haoyouyincangkuang2 = (LinearLayout) findViewById(R.id.haoyouyincangkuang2);
		haoyou1list2 = (ListView) findViewById(R.id.haoyou1list2);

		// 列表3
		haoyou1tu3 = (ImageView) findViewById(R.id.haoyou1tu3);
		haoyou3 = (LinearLayout) findViewById(R.id.haoyou3);
		haoyouyincangkuang3 = (LinearLayout) findViewById(R.id.haoyouyincangkuang3);
		haoyou1list3 = (ListView) findViewById(R.id.haoyou1list3);

	}

	private void Click() {
		tvhaoyoufanhui.setOnClickListener(new OnClickListener() {// 返回
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		haoyou1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example: a visible box becomes GONE and gets arrow sanjiao2, while a GONE or
				// INVISIBLE box becomes VISIBLE with sanjiao. So sanjiao2 marks collapsed and
				// sanjiao marks expanded.
				if (haoyouyincangkuang1.getVisibility() == View.VISIBLE) {
					haoyouyincangkuang1.setVisibility(View.GONE);
					haoyou1tu.setBackgroundResource(R.drawable.sanjiao2);
				} else {
					haoyouyincangkuang1.setVisibility(View.VISIBLE);
					haoyou1tu.setBackgroundResource(R.drawable.sanjiao);
				}
			}
		});
		haoyou2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same toggle for the second group, using haoyou1tu2 as its arrow.
				if (haoyouyincangkuang2.getVisibility() == View.VISIBLE) {
					haoyouyincangkuang2.setVisibility(View.GONE);
					haoyou1tu2.setBackgroundResource(R.drawable.sanjiao2);
				} else {
					haoyouyincangkuang2.setVisibility(View.VISIBLE);
					haoyou1tu2.setBackgroundResource(R.drawable.sanjiao);
				}
			}
		});

		haoyou3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same toggle for the third group, using haoyou1tu3 as its arrow.
				if (haoyouyincangkuang3.getVisibility() == View.VISIBLE) {
					haoyouyincangkuang3.setVisibility(View.GONE);
					haoyou1tu3.setBackgroundResource(R.drawable.sanjiao2);
				} else {
					haoyouyincangkuang3.setVisibility(View.VISIBLE);
					haoyou1tu3.setBackgroundResource(R.drawable.sanjiao);
				}
			}
		});
	}

}
