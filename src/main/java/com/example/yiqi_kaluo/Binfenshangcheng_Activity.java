/*
 * Loads a list of mall items from the server and lays them out in two columns, with today's date
 * in the header. onCreate calls StringData first, which fills the static month, day and weekday
 * strings. initview then reads those strings, so the order matters. getMall sends the request, and
 * the reply listener stores the list and calls showMall to rebuild both columns. Tapping an item
 * opens Shangpinxianshi_Activity with that item, and the back text closes the screen.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.BFshangcheng;
import com.example.yiqi_kaluo.network.BFshangcheng1;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Binfenshangcheng_Activity extends Activity {

	private TextView binfenshangchengfanhui, shijian;
	private LinearLayout zuobiankuang, youbiankuang;

	/**
	 * Holds the latest server list; it starts empty and getMall replaces it on each successful
	 * reply.
	 */
	private ArrayList<BFshangcheng> bfshangcheng = new ArrayList<BFshangcheng>();
	/**
	 * These are static and shared by all instances; StringData writes them and initview reads
	 * them.
	 */
	private static String mMonth;
	private static String mDay;
	private static String mWay;

	SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日  ");
	Date curDate = new Date(System.currentTimeMillis());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.binfenshangcheng_log);

		// StringData must run before initview, or the header would show "null" for month, day and
		// weekday.
		StringData();
		initview();
		Click();
		getMall();
	}

	private void initview() {
		binfenshangchengfanhui = (TextView) findViewById(R.id.binfenshangchengfanhui);
		shijian = (TextView) findViewById(R.id.shijian);
		zuobiankuang = (LinearLayout) findViewById(R.id.zuobiankuang);
		youbiankuang = (LinearLayout) findViewById(R.id.youbiankuang);
		shijian.setText(mMonth + "月" + mDay + "日" + "/星期" + mWay);
	}

	/**
	 * Builds and returns the date label in the GMT+8 zone. It also caches the parts in the static
	 * fields. For example, on Wednesday 5 March, MONTH is 2 and becomes "3", DAY_OF_WEEK is 4 and
	 * maps to 三, giving "3月5日/星期三".
	 */
	public static String StringData() {
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// Calendar.MONTH counts from 0, so one is added to get the usual month number.
		mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value is swapped for
		// its Chinese weekday character.
		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		return mMonth + "月" + mDay + "日" + "/星期" + mWay;
	}

	public void Click() {
		binfenshangchengfanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Requests the mall list with two empty arguments. The result arrives through the listener
	 * below.
	 */
	private void getMall() {
		BFshangcheng1 request = new BFshangcheng1("", "");
		new NewSender().send(request,
				new RequestListener<BFshangcheng>() {
					@Override
					public void onReceived(
							final BaseResultEntity<BFshangcheng> result,
							IRequest<?> message) {
						// The field update and redraw are wrapped in a Runnable handed to
						// MyPost.post rather than run directly in the callback.
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								// The response is cast unchecked to the item list, and it replaces
								// any list held before.
								bfshangcheng = (ArrayList<BFshangcheng>) result
										.getRespResult();
								showMall();
							}
						});
					}

					@Override
					public void onError(Exception e, IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								// A toast is shown only when the exception carries a message;
								// otherwise the failure passes silently.
								if (e.getMessage() != null) {
									Toast.makeText(Binfenshangcheng_Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				});
	}

	/**
	 * Rebuilds both columns from the list. Both are cleared first, so a repeated reply does not
	 * stack duplicates. Even indexes go left and odd go right: with 5 items, the left gets 0, 2
	 * and 4 and the right gets 1 and 3. An empty list leaves both columns empty.
	 */
	private void showMall() {
		zuobiankuang.removeAllViews();
		youbiankuang.removeAllViews();
		for (int i = 0; i < bfshangcheng.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.sui_shangpin, null);
			ImageView sptu = (ImageView) convertView.findViewById(R.id.sptu);
			TextView spjs = (TextView) convertView.findViewById(R.id.spjs);
			TextView kchdbfs = (TextView) convertView
					.findViewById(R.id.sui_shangpin);
			// Declared final so each click listener captures its own item.
			final BFshangcheng guanli = bfshangcheng.get(i);
			if (i % 2 == 0) {
				ImageLoader.getInstance().displayImage(guanli.getMallImg(),
						sptu);
				spjs.setText(guanli.getMotif());
				kchdbfs.setText(guanli.getGetScore());
				convertView.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {
						Intent intent = new Intent();
						// The tapped item travels to the detail screen under the key "guanli".
						intent.putExtra("guanli", guanli);
						intent.setClass(Binfenshangcheng_Activity.this,
								Shangpinxianshi_Activity.class);
						startActivity(intent);
					}
				});
				zuobiankuang.addView(convertView);
			} else {
				ImageLoader.getInstance().displayImage(guanli.getMallImg(),
						sptu);
				spjs.setText(guanli.getMotif());
				kchdbfs.setText(guanli.getGetScore());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						intent.putExtra("guanli", guanli);
						intent.setClass(Binfenshangcheng_Activity.this,
								Shangpinxianshi_Activity.class);
						startActivity(intent);
					}
				});
				youbiankuang.addView(convertView);
			}
		}
	}
}
