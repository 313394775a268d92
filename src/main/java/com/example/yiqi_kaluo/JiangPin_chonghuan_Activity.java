/*
 * Fetches a list of JPchonghuanjilu redemption records once and draws them into the quanbukuang
 * container, with four tabs that redraw that cached list filtered by state. getRecords() sends a
 * JPchonghuanjilu1 request through NewSender, and its success callback replaces recordList inside
 * MyPost.post and calls showRecords(type). Until that reply arrives, recordList is the empty
 * initial list, so a tab tapped early draws nothing. showRecords() clears the container and
 * inflates one row per record. Each row shows a status block chosen from the record's state, is
 * attached only if it matches the filter, and gets a delete-confirmation dialog and a link to the
 * detail screen.
 */
package com.example.yiqi_kaluo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.JPchonghuanjilu;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.JPchonghuanjilu1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.RoundImageView;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class JiangPin_chonghuan_Activity extends BaseActivity {
	private LinearLayout quanbukuang;
	private TextView jiangpinchonghuanfanhui, quanbu, daishouhuo, daifahuo, yiwancheng;
	private LinearLayout jiangpinchonghuanshanchu1,chonghuandanxiangqing;
    private LinearLayout quanbuk1, daishouhuok2, daifahuok3, yiwanchengk4;
    private LinearLayout daishouhuokuang, daifahuokuang, yiwanchengkuang;
    private LinearLayout shanchu2, shanchu3;
    private LinearLayout fahuo1;
	/**
	 * Starts empty so showRecords() can run before the network reply; the success callback
	 * replaces it as a whole rather than appending to it.
	 */
	private ArrayList<JPchonghuanjilu> recordList = new ArrayList<JPchonghuanjilu>();
	private RoundImageView touxiangshezhi3;// 头像
	private String imgName, picPath, type;
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private String saveDir = Environment.getExternalStorageDirectory()
			.getPath() + "/DCIM/Camera";
	private File file;
	private int picSize;
	private static final int REQUESTCODEONEONE = 12;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jiangpinchonghuan_log);
		// initview() must run before Click() attaches listeners to the bound views, and before
		// getRecords() can lead to showRecords() using quanbukuang.
		initview();
		Click();
		getRecords();
	}

	/**
	 * Binds the tab labels, the row container and the back button; showRecords() depends on
	 * quanbukuang being set here.
	 */
	private void initview() {
		quanbu = (TextView) findViewById(R.id.quanbu);
		daishouhuo = (TextView) findViewById(R.id.daishouhuo);
		daifahuo = (TextView) findViewById(R.id.daifahuo);
		yiwancheng = (TextView) findViewById(R.id.yiwancheng);
		quanbukuang = (LinearLayout) findViewById(R.id.quanbukuang);

		jiangpinchonghuanfanhui = (TextView) findViewById(R.id.jiangpinchonghuanfanhui);

		quanbuk1 = (LinearLayout) findViewById(R.id.quanbuk1);
		daishouhuok2 = (LinearLayout) findViewById(R.id.daishouhuok2);
		daifahuok3 = (LinearLayout) findViewById(R.id.daifahuok3);
		yiwanchengk4 = (LinearLayout) findViewById(R.id.yiwanchengk4);

	}

	/**
	 * The back view finishes the activity. Each tab calls showRecords() with its state code, then
	 * colors itself fenhongsede and the other three danhuise, so exactly one tab is highlighted
	 * after any tap.
	 */
	private void Click() {

		jiangpinchonghuanfanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				JiangPin_chonghuan_Activity.this.finish();
			}

		});

		quanbu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "all" tab passes the field type. When ValidateUtil.isNull(type) holds,
				// showRecords() shows every record.
				showRecords(type);
				quanbu.setTextColor(getResources().getColor(R.color.fenhongsede));
				daishouhuo.setTextColor(getResources().getColor(R.color.danhuise));
				daifahuo.setTextColor(getResources().getColor(R.color.danhuise));
				yiwancheng.setTextColor(getResources().getColor(R.color.danhuise));
			}
		});

		daishouhuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Code "1" matches records whose getState() is "1", the same state that makes the
				// yifahuo block visible in a row.
				showRecords("1");
				daishouhuo.setTextColor(getResources().getColor(R.color.fenhongsede));
				daifahuo.setTextColor(getResources().getColor(R.color.danhuise));
				yiwancheng.setTextColor(getResources().getColor(R.color.danhuise));
				quanbu.setTextColor(getResources().getColor(R.color.danhuise));
			}

		});

		daifahuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showRecords("2");
				daifahuo.setTextColor(getResources().getColor(R.color.fenhongsede));
				daishouhuo.setTextColor(getResources().getColor(R.color.danhuise));
				yiwancheng.setTextColor(getResources().getColor(R.color.danhuise));
				quanbu.setTextColor(getResources().getColor(R.color.danhuise));
			}
		});

		yiwancheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showRecords("3");
				yiwancheng.setTextColor(getResources().getColor(R.color.fenhongsede));
				daifahuo.setTextColor(getResources().getColor(R.color.danhuise));
				daishouhuo.setTextColor(getResources().getColor(R.color.danhuise));
				quanbu.setTextColor(getResources().getColor(R.color.danhuise));
			}
		});

	}

	/**
	 * 兑换记录信息网络请求方法
	 */
	private void getRecords() {
		// Both constructor arguments are empty strings; filtering by state is done locally in
		// showRecords() on whatever list comes back.
		JPchonghuanjilu1 jp = new JPchonghuanjilu1("", "");
		new NewSender().send(jp, new RequestListener<JPchonghuanjilu>() {

			@Override
			public void onReceived(
					final BaseResultEntity<JPchonghuanjilu> result,
					IRequest<?> message) {
				// The list swap and the redraw are handed together to MyPost.post instead of
				// running directly in onReceived.
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// The cast assumes getRespResult() yields an ArrayList; the previous list
						// is replaced entirely.
						recordList = (ArrayList<JPchonghuanjilu>) result
								.getRespResult();
						// Redraws using the field type, so the first render uses the same filter
						// as the all tab.
						showRecords(type);
					}
				});

			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// Only a non-null message is shown; an error without one leaves the screen
						// and recordList unchanged.
						if (e.getMessage() != null) {
							showToast(e.getMessage());
						}
					}
				});
			}
		});
	}

	/**
	 * 按状态筛选并显示兑换记录，type 为空时显示全部
	 */
	private void showRecords(final String type) {
		// Clearing first makes every call a full redraw, so switching tabs never stacks rows from
		// earlier filters.
		quanbukuang.removeAllViews();
		
		// Inside this loop the parameter type shadows the field of the same name, and only the
		// argument decides filtering.
		for (int i = 0; i < recordList.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(R.layout.sui_chonghuanjilu,null);
			ImageView chtu = (ImageView)convertView.findViewById(R.id.chtu);
			TextView chming = (TextView)convertView.findViewById(R.id.chming);
			TextView chzhuyi = (TextView)convertView.findViewById(R.id.chzhuyi);
			TextView chdizhi = (TextView)convertView.findViewById(R.id.chdizhi);
			TextView chbinfen = (TextView)convertView.findViewById(R.id.chbinfen);
			TextView chwuliubinfen = (TextView)convertView.findViewById(R.id.chwuliubinfen);
			TextView chzongbinfen = (TextView)convertView.findViewById(R.id.chzongbinfen);
			LinearLayout yifahuo = (LinearLayout)convertView.findViewById(R.id.yifahuo);
			LinearLayout weifahuo = (LinearLayout)convertView.findViewById(R.id.weifahuo);
			LinearLayout yiwancheng = (LinearLayout)convertView.findViewById(R.id.yiwancheng);
			LinearLayout jiangpinchonghuanshanchu1 = (LinearLayout)convertView.findViewById(R.id.jiangpinchonghuanshanchu1);
			LinearLayout chonghuandanxiangqing = (LinearLayout)convertView.findViewById(R.id.chonghuandanxiangqing);
			// Final so the click listeners below capture this iteration's record. Because equals
			// is called on getState(), each record's state must be non-null.
			final JPchonghuanjilu guanli = recordList.get(i);
			// States "1", "2" and "3" each make exactly one of yifahuo, weifahuo and yiwancheng
			// visible; any other state leaves the three blocks as the layout inflated them.
			if (guanli.getState().equals("1")) {
				yifahuo.setVisibility(View.VISIBLE);
				weifahuo.setVisibility(View.GONE);
				yiwancheng.setVisibility(View.GONE);
			} else if (guanli.getState().equals("2")) {
				yifahuo.setVisibility(View.GONE);
				weifahuo.setVisibility(View.VISIBLE);
				yiwancheng.setVisibility(View.GONE);
			} else if (guanli.getState().equals("3")) {
				yifahuo.setVisibility(View.GONE);
				weifahuo.setVisibility(View.GONE);
				yiwancheng.setVisibility(View.VISIBLE);
			}
			// Example: with type "2", a record in state "2" gets its fields filled and is
			// attached, while records in states "1" and "3" are inflated but never added to the
			// container.
			if (ValidateUtil.isNull(type)) {
				ImageLoader.getInstance()
				.displayImage(guanli.getMallImg(), chtu);
				chming.setText(guanli.getMotif());
				chzhuyi.setText(guanli.getTitle());
				chdizhi.setText(guanli.getAddress());
				chbinfen.setText(guanli.getGetScore());
				chwuliubinfen.setText(guanli.getLogistics());
				chzongbinfen.setText(guanli.getTote());
				quanbukuang.addView(convertView);
			} else {
				if (guanli.getState().equals(type)) {
					ImageLoader.getInstance()
							.displayImage(guanli.getMallImg(), chtu);
					chming.setText(guanli.getMotif());
					chzhuyi.setText(guanli.getTitle());
					chdizhi.setText(guanli.getAddress());
					chbinfen.setText(guanli.getGetScore());
					chwuliubinfen.setText(guanli.getLogistics());
					chzongbinfen.setText(guanli.getTote());
					quanbukuang.addView(convertView);
				}
			}
			
			// Listeners are set on every inflated row, but only rows added to quanbukuang can
			// receive taps.
			jiangpinchonghuanshanchu1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					View view = LayoutInflater.from(JiangPin_chonghuan_Activity.this).inflate(R.layout.shanchu_log, null);
					TextView ancuo = (TextView)view.findViewById(R.id.ancuo);
					TextView queding = (TextView)view.findViewById(R.id.queding);
					AlertDialog.Builder builder = new AlertDialog.Builder(JiangPin_chonghuan_Activity.this);
					// The dialog is created with no title, message or buttons; its whole content
					// is the inflated shanchu_log view.
					final AlertDialog mAlertDialog = builder.create();
					// Tapping ancuo dismisses the dialog through cancel().
					ancuo.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mAlertDialog.cancel();
							
						}
					});
					mAlertDialog.show();
					// This runs after show() because show() installs the AlertDialog's own layout;
					// setting the content afterwards replaces it with the custom view.
					mAlertDialog.getWindow().setContentView(view);
				}
			});
			
			chonghuandanxiangqing.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The record travels as an Intent extra under the key guanli, so
					// JPchonghuanjilu must be Serializable or Parcelable for this call to compile.
					intent.putExtra("guanli", guanli);
					intent.setClass(JiangPin_chonghuan_Activity.this, Chonghuandanxiangqing_Activity.class);
					startActivity(intent);
				}
			});
			
		}
	}
		
	
}
