/*
 * Builds and sends a report made of text, pictures, a location and offer details. onCreate reads
 * an image list and two label texts from the launching Intent. It turns the images into one
 * comma-joined name string and one comma-joined Base64 JPEG string, shows them in a grid, and
 * starts the Baidu location client, whose listener fills the address field. Offer type, duration
 * and start/end dates come back from other screens through onActivityResult. The send button
 * checks three fields, maps the labels to codes and hands one request object to NewSender; on
 * success a toast is shown and the screen closes.
 */
package com.example.yiqi_kaluo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.yiqi_kaluo.adapter.UpLoadImageAdapter;
import com.example.yiqi_kaluo.entity.Er_yonghuqingbaoshangchuan;
import com.example.yiqi_kaluo.entity.ImageEntity;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1yonghuqingbaoshangchuan;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.MyGridView;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Xin_scqb_Activity extends BaseActivity {
	private static Geocoder geocoder;
	private TextView dingweidangqianweizhi_dw;
	private EditText tiaojian_3;//积分兑
	private EditText tiaojian_4;//积分兑
	private TextView tiaojian_1;
	private TextView tiaojian_2;
	private TextView jieshushijian;
	private TextView kaishishijian;
	private RelativeLayout kaishishijiananniu;
	private RelativeLayout jieshushijiananniu;
	/**
	 * Replaced in onCreate by the list from the Intent extra "list"; both the grid adapter and the
	 * string building read this same list, so the launching screen must supply it.
	 */
	private ArrayList<ImageEntity> entity = new ArrayList<ImageEntity>();
	private LinearLayout xin_qingbaofanhui;

	private String youhui_0;
	private String shijian_0;

	private ArrayList<String> tuM = new ArrayList<String>();
	private ArrayList<String> tuD = new ArrayList<String>();
	/**
	 * Image names joined by commas in list order, e.g. "a.jpg,b.jpg" for two entries; stays ""
	 * when the list is empty.
	 */
	private String mingzi_tu = "";
	/**
	 * Base64 JPEG data of the same images, in the same order and also comma-joined; the Base64
	 * alphabet has no comma, so the two strings can be split and paired by position.
	 */
	private String dizhi_tu = "";
	private LocationClient mLocationClient = null;
	/**
	 * Created in the field initializer so it already exists when onCreate registers it with the
	 * location client.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private LinearLayout addphoto_linearlayout;
	public static String cityName;
	private EditText xin_tuneirong;
	private String tj_3;
	private String tj_4;
	private String SHIJ;
	private String LEIX;
	private String CUNTU_;
	private ArrayList<Er_yonghuqingbaoshangchuan> qingbao = new ArrayList<Er_yonghuqingbaoshangchuan>();
	private LinearLayout xin_qingbaofasong;
	private LinearLayout xin_xianshiweizhi;//显示更多
	private LinearLayout xin_yincang;//显示隐藏
	private EditText manjianshuoming;
	private TextView xin_weizhineirong;
	private RelativeLayout xin_manjiusong;
	private RelativeLayout xin_yigeyueyinei;
	private LinearLayout xin_pinpeimingcheng;
	private LinearLayout xin_dianhua;
	private ImageView xin_tu;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_scqb_log);
		/**
		 * 显示图片
		 * 
		 */
		entity = (ArrayList<ImageEntity>) getIntent().getSerializableExtra(
				"list");
		youhui_0 = getIntent().getStringExtra("text_0");
		shijian_0 = getIntent().getStringExtra("shijian_0");
		// Index 0 starts each string without a leading comma; every later entry appends "," plus
		// its value, so names and image data stay aligned by position.
		for (int i = 0; i < entity.size(); i++) {
			if (i == 0) {
				mingzi_tu = entity.get(i).getImgName();
				dizhi_tu = bitmapToString(entity.get(i).getSaveDir());
			} else {
				mingzi_tu = mingzi_tu + "," + entity.get(i).getImgName();
				dizhi_tu = dizhi_tu + ","
						+ bitmapToString(entity.get(i).getSaveDir());
			}
		}
		Log.e("mingzi_tu------------", mingzi_tu);
		Log.e("dizhi_tu------------", dizhi_tu);
		// initialize must run before click and before the labels are set, since both use the view
		// fields it looks up.
		initialize();
		click();

		// 判断优惠条件，修改后返回值为空判断
		if (ValidateUtil.isNull(youhui_0)) {
			youhui_0 = "满200送50";
		}
		if (ValidateUtil.isNull(shijian_0)) {
			shijian_0 = "一个月以内";
		}
		tiaojian_1.setText(youhui_0);
		tiaojian_2.setText(shijian_0);

		addViewGridInLinear();// 显示图片

		/******************************* 百度地图 ********************/
		mLocationClient = new LocationClient(getApplication()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数

		// Options are applied before start() so the client begins with GPS, full address and no
		// cache.
		setLocationOption();
		mLocationClient.start();
		/******************************* 百度地图结束 ********************/

	}

	/*
	 * 转码序列化
	 * 
	 * @param filePath
	 * 
	 * @return
	 */
	private String bitmapToString(String filePath) {

		// decodeBitmap first scales the image down; the result is written as JPEG at quality 40
		// into memory and Base64-encoded with Base64.DEFAULT, which breaks the text into lines.
		Bitmap bm = decodeBitmap(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);

		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 对图片进行压缩
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap decodeBitmap(String url) {
		// Decodes in two passes: first only the bounds, to read the size, then the pixels with a
		// sample size that brings the longer side down to about 200 pixels.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 为了获取图片的实际宽和高，必须把inJustDecodeBounds设置为true
		options.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		BitmapFactory.decodeFile(url, options);
		float realWidth = options.outWidth;
		float realHeight = options.outHeight;
		System.out.println("真实图片高度：" + realHeight + "宽度:" + realWidth);

		// Example: a 3000x4000 image gives be = 4000 / 200 = 20, so inSampleSize is 20; the
		// decoder may round that down to a power of two, 16, giving about 188x250.
		float be = (realHeight > realWidth ? realHeight : realWidth)
				/ 200;

		// 计算inSampleSize的时候必须考虑到原图片尺寸与目标图片尺寸的比例
		int ins = (int) (be);
		// When the longer side is under 200 pixels the cast gives 0, so it is raised to 1 and the
		// image is decoded at full size.
		if (ins <= 0) {
			ins = 1;
		}

		// 计算好inSampleSize后，把inJustDecodeBounds设置为false
		options.inSampleSize = ins;
		// Must go back to false, otherwise the second decode would again read only the bounds and
		// return no bitmap.
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(url, options);

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		System.out.println("缩略图高度：" + h + "宽度:" + w);

		return bitmap;
	}

	/**
	 * 显示图片
	 */
	@SuppressLint("InflateParams")
	private void addViewGridInLinear() {
		View child = null;
		// Clears earlier children so a repeated call does not stack a second grid.
		addphoto_linearlayout.removeAllViews();

		// 获得视图

		child = LayoutInflater.from(this)
				.inflate(R.layout.tututu_log, null);
		// 添加GridView
		MyGridView gridView = (MyGridView) child.findViewById(R.id.gridview);

		// The adapter gets the same entity list that produced the upload strings, so the grid
		// shows exactly the images that will be sent.
		UpLoadImageAdapter adapter = new UpLoadImageAdapter(
				entity, this);
		gridView.setAdapter(adapter);

		addphoto_linearlayout.addView(child);

	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Runs on each fix the client delivers; the newest address overwrites the field, and
			// that text is what the send puts into the request.
			dingweidangqianweizhi_dw.setText(location.getAddrStr());
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		xin_qingbaofanhui = (LinearLayout) findViewById(R.id.xin_qingbaofanhui);
		xin_qingbaofasong = (LinearLayout) findViewById(R.id.xin_qingbaofasong);
		xin_tuneirong = (EditText) findViewById(R.id.xin_tuneirong);
		xin_xianshiweizhi = (LinearLayout) findViewById(R.id.xin_xianshiweizhi);
		xin_yincang = (LinearLayout) findViewById(R.id.xin_yincang);

		tiaojian_1 = (TextView) findViewById(R.id.tiaojian_1);
		tiaojian_2 = (TextView) findViewById(R.id.tiaojian_2);
		// 积分兑
		tiaojian_3 = (EditText) findViewById(R.id.tiaojian_3);
		// 积分抵现
		tiaojian_4 = (EditText) findViewById(R.id.tiaojian_4);
		// 说明
		manjianshuoming = (EditText) findViewById(R.id.manjianshuoming);

		xin_weizhineirong = (TextView) findViewById(R.id.xin_weizhineirong);

		xin_manjiusong = (RelativeLayout) findViewById(R.id.xin_manjiusong);
		xin_yigeyueyinei = (RelativeLayout) findViewById(R.id.xin_yigeyueyinei);
		xin_pinpeimingcheng = (LinearLayout) findViewById(R.id.xin_pinpeimingcheng);
		xin_dianhua = (LinearLayout) findViewById(R.id.xin_dianhua);
		addphoto_linearlayout = (LinearLayout) findViewById(R.id.addphoto_linearlayout);
		dingweidangqianweizhi_dw = (TextView) findViewById(R.id.dingweidangqianweizhi_dw);
		// 开始时间
		kaishishijiananniu = (RelativeLayout) findViewById(R.id.kaishishijiananniu);
		// 结束时间
		jieshushijiananniu = (RelativeLayout) findViewById(R.id.jieshushijiananniu);
		kaishishijian = (TextView) findViewById(R.id.kaishishijian);
		jieshushijian = (TextView) findViewById(R.id.jieshushijian);
	}

	/**
	 * 点击事件
	 */
	private void click() {
		xin_qingbaofanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the screen without sending anything.
				finish();
			}
		});
		xin_qingbaofasong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: text, start date, end date. Only the first empty one is
				// reported, and nothing is sent until all three are filled; offer fields and
				// location are not checked.
				if(ValidateUtil.isNull(xin_tuneirong.getText().toString())){
					showToast("情报内容不能为空");
				}else if (ValidateUtil.isNull(kaishishijian.getText()
						.toString())) {
					showToast("活动开始时间不能为空");
				}else if(ValidateUtil.isNull(jieshushijian.getText().toString())){
					showToast("活动结束时间不能为空");
				}else{
				yonghuqingbaoshangchuan();  //发送情报
				}
			}
		});
		// 显示更多
		xin_xianshiweizhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap toggles the extra fields.
				if(xin_yincang.getVisibility()==View.VISIBLE){
					xin_yincang.setVisibility(View.GONE);
				}else{
					xin_yincang.setVisibility(View.VISIBLE);
				}
			}
		});
		// 优惠种类
		xin_manjiusong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xin_scqb_Activity.this,
						Xin_youhuileixingxuanze_Activity.class);
				// Request code 1 pairs with result code 2 and the extra "string" in
				// onActivityResult.
				startActivityForResult(intent, 1);
			}
		});

		// 优惠时间
		xin_yigeyueyinei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xin_scqb_Activity.this,
						Xin_youhuishijianxuanze_Activity.class);
				// Request code 3 pairs with result code 4 and the extra "string1".
				startActivityForResult(intent, 3);
			}
		});
		kaishishijiananniu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xin_scqb_Activity.this, Calendar_Activity.class);
				// Both date buttons open the same calendar screen; request codes 11 and 12 tell
				// onActivityResult which field gets the "time" extra.
				startActivityForResult(intent, 11);
			}
		});
		jieshushijiananniu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xin_scqb_Activity.this, Calendar_Activity.class);
				startActivityForResult(intent, 12);
			}
		});
		// 品牌名称
		xin_pinpeimingcheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		xin_dianhua.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * 设置百度地图
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");

		option.setPriority(2); // 设置定位优先级
		option.setPriority(1); // 设置GPS优先

		option.setPoiNumber(10); // 最多返回POI个数
		option.disableCache(true); // 是否禁止启用缓存定位

		mLocationClient.setLocOption(option);
	}

	@Override
	protected void onDestroy() {
		// Stops the client only if it is running, so no further fixes reach this screen's views
		// after it is destroyed.
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each case updates its label only when the result code matches; any other result leaves
		// the label as it was, and data is then not read.
		switch (requestCode) {
		case 1:
			if (resultCode == 2) {
				String leixing = data.getStringExtra("string");
				// An empty pick resets to the default label, which keeps the label within the set
				// that yonghuqingbaoshangchuan maps to a type code.
				if (ValidateUtil.isNull(leixing)) {
					leixing = "满200送50";
				}
				tiaojian_1.setText(leixing);
			}
			break;
		case 3:
			if (resultCode == 4) {
				String shijian = data.getStringExtra("string1");
				// Same fallback for the duration label, so it still maps to a duration code on
				// send.
				if (ValidateUtil.isNull(shijian)) {
					shijian = "一个月以内";
				}
				tiaojian_2.setText(shijian);
			}
			break;
		case 11:
			if (resultCode == 2) {
				kaishishijian.setText(data.getStringExtra("time"));
			}
			break;
		case 12:
			if (resultCode == 2) {
				jieshushijian.setText(data.getStringExtra("time"));
			}
			break;
		default:
			break;

		}
	}

	/**
	 * 用户情报上传
	 */
	private void yonghuqingbaoshangchuan() {
		// LEIX and SHIJ are set only by exact matches on the label text. A label outside these
		// lists leaves the previous value, which is null on the first send. The defaults and the
		// picker screens must give these exact strings.
		if (tiaojian_1.getText().toString().equals("满200送50")) {
			LEIX = "0";
		}
		if (tiaojian_1.getText().toString().equals("降价或促销")) {
			LEIX = "1";
		}
		if (tiaojian_1.getText().toString().equals("消费抽奖活动")) {
			LEIX = "2";
		}
		if (tiaojian_1.getText().toString().equals("免费品尝和试用")) {
			LEIX = "3";
		}
		if (tiaojian_1.getText().toString().equals("满600送电水壶")) {
			LEIX = "4";
		}

		if (tiaojian_2.getText().toString().equals("一个月以内")) {
			SHIJ = "0";
		}
		if (tiaojian_2.getText().toString().equals("两个月")) {
			SHIJ = "1";
		}
		if (tiaojian_2.getText().toString().equals("半年")) {
			SHIJ = "2";
		}
		if (tiaojian_2.getText().toString().equals("不知道")) {
			SHIJ = "3";
		}
		// 传递优惠信息和缩略图
		Er_1yonghuqingbaoshangchuan qbshangchuan = new Er_1yonghuqingbaoshangchuan(
				getUserId_2(), xin_tuneirong.getText().toString(), dizhi_tu,
				mingzi_tu, dingweidangqianweizhi_dw.getText().toString(), LEIX, SHIJ,tiaojian_3.getText().toString(),
				tiaojian_4.getText().toString(), kaishishijian.getText().toString(),
				jieshushijian.getText().toString(),manjianshuoming.getText().toString()
						);

		// Both callbacks wrap their UI work in Runnables handed to MyPost.post; success keeps the
		// response and closes the screen, while an error only shows "失败" and leaves the form
		// filled for another try.
		new NewSender().send(qbshangchuan,
				new RequestListener<Er_yonghuqingbaoshangchuan>() {

					@Override
					public void onReceived(
							final BaseResultEntity<Er_yonghuqingbaoshangchuan> result,
							IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								// The cast expects getRespResult to return an ArrayList of this
								// entity type.
								qingbao = (ArrayList<Er_yonghuqingbaoshangchuan>) result
										.getRespResult();
								showToast("情报发送成功");
                                finish();
							}
						});
					}

					@Override
					public void onError(Exception e, IRequest<?> message) {
						MyPost.post(new Runnable() {

							@Override
							public void run() {
								showToast("失败");
							}
						});
					}
				});
	}
}
