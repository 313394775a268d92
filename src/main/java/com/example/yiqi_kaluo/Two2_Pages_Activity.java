/*
 * Shows a list of offers that the user can filter and page through. Three dropdowns (banks,
 * channel categories with their sub-channels, and areas), a sort/radius panel and a keyword box
 * all feed the request sent to the server. Filter clicks end in getFilteredOffers, which turns the
 * chosen ids into query fragments, has filterValues bind their @ names as form fields, sends them
 * with the page and the device position, and rebinds the list adapter over the shared main list. A
 * location client started in onCreate keeps the coordinates current, and its first fix runs
 * getOffers once, as does every onStart. The pull-to-refresh list moves page (pull-down resets it
 * to 1, pull-up adds one), and GetDataTask advances mCurIndex in steps of mLoadDataCount. Every
 * network callback does its work inside MyPost.post and closes the one shared dialog.
 */
package com.example.yiqi_kaluo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.example.yiqi_kaluo.adapter.ListOneAdapter;
import com.example.yiqi_kaluo.adapter.ListOneAdapter1;
import com.example.yiqi_kaluo.adapter.ListOneAdapterzb;
import com.example.yiqi_kaluo.entity.ChildrenEntity;
import com.example.yiqi_kaluo.entity.Diqv;
import com.example.yiqi_kaluo.entity.MSFenlei;
import com.example.yiqi_kaluo.entity.Putongyouhui;
import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.entity.Shouyeyinhang_quanbu;
import com.example.yiqi_kaluo.entity.Youhuixinxi;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.DiQv1_quanbu;
import com.example.yiqi_kaluo.network.MSFlei1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Putong_1youhui;
import com.example.yiqi_kaluo.network.Shouyeyinhang1_quanbu;
import com.example.yiqi_kaluo.network.Sou_suokuang1;
import com.example.yiqi_kaluo.network.Youhuixinxi1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.PullToRefreshBase;
import com.example.yiqi_kaluo.ui.PullToRefreshListView;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ProgressDialog;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Owns all filter state as fields, so every request builder and click handler reads and writes the
 * same values.
 */
public class Two2_Pages_Activity extends BaseActivity {

	/**
	 * Filter ids shared by all request builders: YINHANGID, fenlei_ID, MEISHIID_ZI and QVYU_ID
	 * start as intent extras or null, are set by dropdown clicks, and a builder drops a fragment
	 * when ValidateUtil.isNull reports its id empty. JINGDU and WEIDU start from the intent and
	 * are overwritten on each location fix, JINGDU with the latitude and WEIDU with the longitude.
	 */
	private String type, fenlei_ID, DISTANCE, YINHANGID, YINHANG_KAZHONG,
			MEISHIID, SHULIANG, NEIRONG, JINGDU, WEIDU, MEISHIID_ZI, NEIRONG_,
			yinhang_;

	private EditText edtsousuo;
	/**
	 * Header labels and radius options; two2diqv and two2zhinengpaixu also act as state, because
	 * getFilteredOffers reads their text to choose the search radius shown in jvli.
	 */
	private TextView dianji_sousuo, two2quanbuyinhang, two2meishifenlei,
			two2diqv, quanbu_, jvli_, two2zhinengpaixu, jvli, food, jl_1, jl_2,
			jl_3, jl_4, jl_5;
	private Button btn;
	/**
	 * Dropdown panels and their containers, shown and hidden by the header handlers in Click and
	 * by the area and radius handlers.
	 */
	private LinearLayout two2quanbuyinhang1, two2meishifenlei1, two2diqv1,
			two2zhinengpaixu1, lilayoutyinhangk, lilayoutmeishidengk,
			lilayoutmeishidengk1, lilayoutmeishidengk2, lilayoutdiqvk,
			two2fanhui, lilayoutzhinengpaixvk, diqvxianshi;

	private ImageView two2quanbuyinhang2, two2meishifenlei2, two2diqv2,
			two2zhinengpaixu2, fenlei_tu;
	/**
	 * Channel row views in list order, so a click on row k can highlight index k and reset every
	 * other row; showChannels empties and refills it with the rows.
	 */
	private ArrayList<View> fenlei = new ArrayList<View>();

	private LinearLayout layout300mi, jvli_5, fenlei_5;

	/**
	 * Latitude of the last location fix; longitude is kept separately below.
	 */
	private double latitude;
	private ListView mListView;
	/**
	 * Items copied out of the fetched lists as windows are paged in; the adapters are built over
	 * main, sousuo or putong, not over this list.
	 */
	private LinkedList<Youhuixinxi> mListItems;
	private PullToRefreshListView mPullListView;
	private ListOneAdapterzb mAdapterzb;
	/**
	 * The single progress dialog used by every request; initview creates it, so initview must run
	 * before any loader calls show.
	 */
	private ProgressDialog dialog;

	/**
	 * Cleared after the first location fix, so only that fix starts getOffers; later fixes, one
	 * per second, only refresh the coordinates.
	 */
	private boolean isFirst = true;

	private ArrayList<Shouyeyinghang> banklist = new ArrayList<Shouyeyinghang>();
	private ArrayList<Shouyeyinhang_quanbu> banklist_1 = new ArrayList<Shouyeyinhang_quanbu>();
	private ArrayList<Putongyouhui> putong = new ArrayList<Putongyouhui>();
	private ArrayList<MSFenlei> channelList = new ArrayList<MSFenlei>();
	/**
	 * Offers for the filtered list: a page-1 response clears it first and later pages append, so
	 * it holds every page loaded so far.
	 */
	private ArrayList<Youhuixinxi> main = new ArrayList<Youhuixinxi>();
	private ArrayList<Youhuixinxi> searchmain = new ArrayList<Youhuixinxi>();
	/**
	 * Keyword search results; searchOffers only appends, so the search click empties this list
	 * before each new search.
	 */
	private ArrayList<Youhuixinxi> sousuo = new ArrayList<Youhuixinxi>();
	private ListOneAdapter mAdapter;
	private ListOneAdapter1 mAdapter1;
	/**
	 * Window size for paging; page 2 starts at index 20 and page 3 at 40.
	 */
	private static final int mLoadDataCount = 20;
	/**
	 * 1-based page sent with every list request; filter clicks reset it to 1 and pull-up adds one.
	 */
	private int page = 1;
	/**
	 * Areas for the area dropdown, replaced whole by each getAreas response.
	 */
	private ArrayList<Diqv> diqv = new ArrayList<Diqv>();
	private String QVYU_ID, QVYU_mingzi, weidu_2, scyinhangID,
			scfenleiID, scdiqvID, jvli_jvli, jingdu_1;
	/**
	 * Keyword condition built by searchOffers.
	 */
	private String pinjiezifu;
	private double longitude;

	/**
	 * Condition sent with the area request so that only areas under this one parent id come back.
	 */
	private String PINJIE_ZIFU = "and a.ParentID = '210F2782-29D3-4B43-988B-2E14F9757C95'";

	/**
	 * Gives the month-day hour:minute text of the last-updated label.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * True for a pull-down and false for a pull-up; GetDataTask reads it to choose between paging
	 * in rows and adding the refresh marker.
	 */
	private boolean mIsStart = true;
	/**
	 * Index in main where the next pull-up window begins; each list response sets it and
	 * GetDataTask moves it forward.
	 */
	private int mCurIndex = 0;

	/**
	 * Sub-channel id recorded by the click handler built in zileixianshi.
	 */
	private String fenleiID;
	private String qvyu_wei;
	private String qvyu_jing;

	CompoundButton.OnCheckedChangeListener radioButtonListener;

	// 定位
	BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;

	// UI相关
	Button requestLocButton;

	/**
	 * Created and started in onCreate, stopped in onDestroy.
	 */
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Screen density truncated to an int; dropdown panels are 240 * scale pixels tall, so density
	 * 3.0 gives 720 px while 2.75 gives only 480 px.
	 */
	int scale;

	/**
	 * Parts of the sort clause; the list loaders join them around WEIDU and JINGDU into PX_4, so
	 * WEIDU 116.4 and JINGDU 39.9 give dbo.fnGetDistance('116.4','39.9',lng,lat)  asc, sorting
	 * rows ascending by that server function's value for each row's lng and lat.
	 */
	private String PX_1 = "dbo.fnGetDistance('";
	private String PX_2 = "','";
	private String PX_3 = "',lng,lat)  asc ";
	private String PX_4 = "";

	/**
	 * Gets the fixes the location client produces once started in onCreate.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the coordinates from the intent or the last fix stay in
			// use.
			if (location != null) {
				latitude = location.getLatitude();
				JINGDU = location.getLatitude() + "";
				Log.e("维度=", latitude + "");
				longitude = location.getLongitude();
				WEIDU = location.getLongitude() + "";
				Log.e("经度=", longitude + "");

				// The first fix loads the list with real coordinates; isFirst keeps the repeating
				// fixes from reloading it.
				if (isFirst) {
					getOffers();
					isFirst = false;

				}
			}

		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to come before setContentView, since window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two2_pages_log);

		// 获取首页优惠的值
		type = getIntent().getStringExtra("type");
		// Filters passed in by the launching screen; any missing extra is null, which later counts
		// as no filter.
		fenlei_ID = getIntent().getStringExtra("fenlei_ID");
		DISTANCE = getIntent().getStringExtra("DISTANCE");
		SHULIANG = getIntent().getStringExtra("SHULIANG");
		YINHANGID = getIntent().getStringExtra("YINHANGID");
		NEIRONG_ = getIntent().getStringExtra("NEIRONG_");
		JINGDU = getIntent().getStringExtra("JINGDU");
		WEIDU = getIntent().getStringExtra("WEIDU");
		// initview must run first because it looks up every view and creates dialog, which Click,
		// the label setters and the three loaders below all use.
		initview();
		Click();
		jvli.setText(DISTANCE);
		food.setText(type);
		// Three separate requests fill the bank, channel and area dropdowns; each shows the shared
		// dialog and its callback dismisses it.
		getBank();
		getClassi();

		getAreas();
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Casting drops the fraction, so densities 2.0 to 2.99 all give a scale of 2.
		scale = (int) metrics.density;
		Log.e("scale", scale + "");

		// Asks for a fix every 1000 ms in bd09ll coordinates with GPS enabled; the listener keeps
		// JINGDU and WEIDU current for every later request.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// The header icon follows the category name passed in as type; a name matching none of
		// these keeps the layout's default background.
		if (food.getText().toString().equals("美食")) {
			fenlei_tu.setBackgroundResource(R.drawable.meishif);
		} else if (food.getText().toString().equals("休闲")) {
			fenlei_tu.setBackgroundResource(R.drawable.xiuxianf);
		} else if (food.getText().toString().equals("购物")) {
			fenlei_tu.setBackgroundResource(R.drawable.gouwuf);
		} else if (food.getText().toString().equals("娱乐")) {
			fenlei_tu.setBackgroundResource(R.drawable.yulef);
		} else if (food.getText().toString().equals("酒店")) {
			fenlei_tu.setBackgroundResource(R.drawable.jiudianf);
		} else if (food.getText().toString().equals("丽人")) {
			fenlei_tu.setBackgroundResource(R.drawable.meironglirenf);
		} else if (food.getText().toString().equals("生活服务")) {
			fenlei_tu.setBackgroundResource(R.drawable.shenghuofuwuf);
		}

		// First adapter over the still-empty main; each list response replaces it with a fresh
		// one.
		mAdapter = new ListOneAdapter(Two2_Pages_Activity.this, main);
		mListItems = new LinkedList<Youhuixinxi>();
		mListView = mPullListView.getRefreshableView();
		// More rows load when the list scrolls to its end, not when it is pulled up past it.
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);

		// 设置ListItem点击处理
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// Shows the clicked item's string with its 1-based position, so the first row
				// reads index = 1.
				String text = arg0.getItemAtPosition(position) + ", index = "
						+ (position + 1);
				Toast.makeText(Two2_Pages_Activity.this, text, Toast.LENGTH_SHORT)
						.show();
			}
		});

		mPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down: GetDataTask stops the refresh indicator after about 300 ms
						// while getFilteredOffers reloads page 1; the two finish independently of
						// each other.
						mIsStart = true;
						new GetDataTask().execute();
						page = 1;
						getFilteredOffers();
					}

					// 上拉加载更多
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up: the page number goes up by one, so the response is appended to
						// main rather than replacing it.
						mIsStart = false;
						new GetDataTask().execute();
						page = page + 1;
						getFilteredOffers();
					}

				});
		setLastUpdateTime();
		mPullListView.doPullRefreshing(true, 10);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on first start and on each return to the screen: loading goes back to page 1 with
		// the current filters and more data is allowed again.
		page = 1;
		mPullListView.setHasMoreData(true);
		getOffers();
	}

	private void setLastUpdateTime() {
		mPullListView.setLastUpdatedLabel(formatDateTime(System.currentTimeMillis()));
	}

	private String formatDateTime(long time) {
		// A time of zero gives an empty label instead of a date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时停止定位
		mLocClient.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Loads one page with the filters as they stand; unlike getFilteredOffers it always uses
	 * DISTANCE as the radius and prefers fenlei_ID over MEISHIID_ZI.
	 */
	private void getOffers() {

		dialog.show();

		jvli.setText(DISTANCE);

		// Each condition starts as its full text and is blanked when its id is empty, so the
		// server only gets conditions that have values.
		scyinhangID = "and (w1.BankID = @YINHANGID or CardIDName like '%'+@YINHANGID+'%' )";

		scfenleiID = " and (w1.ChannelID=@fenlei_ID or ParentID=@fenlei_ID)";

		scdiqvID = " and (AreaID=@QVYU_ID or Address like'%'+@two2diqv+'%')";

		if (ValidateUtil.isNull(YINHANGID)) {

			scyinhangID = "";
		}
		// Without fenlei_ID the channel condition falls back to the sub-channel MEISHIID_ZI, and
		// is dropped if that is empty as well.
		if (ValidateUtil.isNull(fenlei_ID)) {
			scfenleiID = "";
			scfenleiID = " and (w1.ChannelID=@MEISHIID_ZI or ParentID=@MEISHIID_ZI)";
			if (ValidateUtil.isNull(MEISHIID_ZI)) {
				scfenleiID = "";
			}
		}
		// No area picked means no area condition, even if two2diqv holds text.
		if (ValidateUtil.isNull(QVYU_ID)) {

			scdiqvID = "";
		}
		// Rebuilt on every request so the sort uses the latest fix.
		PX_4 = PX_1 + WEIDU + PX_2 + JINGDU + PX_3;
		// Arguments: radius text, page, bank+channel+area conditions joined in that order,
		// longitude string, latitude string, user id and sort clause; with only YINHANGID set,
		// just the bank condition is sent.
		Youhuixinxi1 mRequest = new Youhuixinxi1(jvli.getText().toString(),
				page + "", scyinhangID + scfenleiID + scdiqvID, WEIDU, JINGDU,getUserId_2(),PX_4);
		filterValues(mRequest);
		new NewSender().send(mRequest, new RequestListener<Youhuixinxi>() {

			@Override
			public void onReceived(
					final BaseResultEntity<Youhuixinxi> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// Page 1 replaces the list and later pages append, so main grows by one
						// server page per pull-up.
						if (page == 1) main.clear();
						main.addAll(result.getRespResult());
						Log.e("main长度", main.size() + "");

						// Start of the next window: page 1 gives 0 and page 3 gives 40; subList
						// needs main to hold at least that many items.
						mCurIndex = (page - 1) * mLoadDataCount;
						mListItems.addAll(main.subList(0, mCurIndex));
						// A new adapter over main is bound each time rather than notifying the old
						// one.
						mAdapter = new ListOneAdapter(
								Two2_Pages_Activity.this, main);
						mListView.setAdapter(mAdapter);

					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

					}
				});
			}
		});
	}

	/** The values that the @ names of the filter fragments stand for, as form fields of those names. */
	private void filterValues(Youhuixinxi1 request) {
		request.getParemeters().add(new BasicNameValuePair("YINHANGID", YINHANGID));
		request.getParemeters().add(new BasicNameValuePair("fenlei_ID", fenlei_ID));
		request.getParemeters().add(new BasicNameValuePair("MEISHIID_ZI", MEISHIID_ZI));
		request.getParemeters().add(new BasicNameValuePair("QVYU_ID", QVYU_ID));
		// @two2diqv takes whatever that label shows at send time: an area name, a radius text such
		// as 3000, or 区域选择.
		request.getParemeters().add(new BasicNameValuePair("two2diqv", two2diqv.getText().toString()));
	}

	/**
	 * 异步下拉刷新
	 */
	private class GetDataTask extends AsyncTask<Void, Void, ArrayList<Youhuixinxi>> {

		/**
		 * Only waits about 300 ms off the main thread and hands back main as it stands; the real
		 * data comes from the request the pull handler sends.
		 */
		@Override
		protected ArrayList<Youhuixinxi> doInBackground(Void... params) {
			// 模拟一个耗时的操作
			try {
				// An interrupt simply ends the wait early.
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			return main;
		}

		@Override
		protected void onPostExecute(ArrayList<Youhuixinxi> result) {
			// Window to page in: from mCurIndex to mCurIndex + 20, for example rows 20 to 39 on
			// the second pull-up.
			int start = mCurIndex;
			int end = mCurIndex + mLoadDataCount;
			boolean hasMoreData = true;

			// Pull-up copies the window into mListItems and, if it reaches main's end, clamps to
			// it and reports no more data; mCurIndex 20 with 35 items gives end 35, copies 15 and
			// turns off further loading.
			if (!mIsStart) {
				if (end >= main.size() ) {
					end = main.size();
					hasMoreData = false;
				}
				for (int i = start; i < end; i++) {
					mListItems.add(main.get(i));
				}
				Log.e("start====", start + "");
				Log.e("end====", end + "");
				mCurIndex = end;
			} else {
				// Pull-down puts a marker item at the front of mListItems instead of paging.
				Youhuixinxi v = new Youhuixinxi();
				v.setChannelName("Added after refresh...");
				mListItems.addFirst(v);
			}
			// Both completion calls run whichever way the user pulled, so the active indicator
			// always stops.
			mAdapter.notifyDataSetChanged();
			mPullListView.onPullDownRefreshComplete();
			mPullListView.onPullUpRefreshComplete();
			// Stays true after a pull-down, so loading more is allowed again after a refresh.
			mPullListView.setHasMoreData(hasMoreData);
			setLastUpdateTime();
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches every bank with empty arguments into banklist_1 and rebuilds the bank dropdown; the
	 * quanbu_ sort option calls it again.
	 */
	private void getBank() {
		dialog.show();
		Shouyeyinhang1_quanbu mRequest = new Shouyeyinhang1_quanbu("", "");
		new NewSender().send(mRequest,
				new RequestListener<Shouyeyinhang_quanbu>() {

			@Override
			public void onReceived(
					final BaseResultEntity<Shouyeyinhang_quanbu> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// The response replaces the list outright; the cast needs getRespResult to
						// return an ArrayList.
						banklist_1 = (ArrayList<Shouyeyinhang_quanbu>) result.getRespResult();
						showBanks();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

					}
				});
			}
		});

	}

	/**
	 * Fetches the channel tree with empty arguments into channelList and rebuilds the category
	 * dropdown.
	 */
	public void getClassi() {
		dialog.show();
		MSFlei1 classifi = new MSFlei1("", "");
		new NewSender().send(classifi, new RequestListener<MSFenlei>() {
			@Override
			public void onReceived(final BaseResultEntity<MSFenlei> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						channelList = (ArrayList<MSFenlei>) result.getRespResult();
						showChannels();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

					}
				});
			}
		});
	}

	/**
	 * Fetches the areas, limited by PINJIE_ZIFU, into diqv and rebuilds the area dropdown.
	 */
	private void getAreas() {
		dialog.show();
		DiQv1_quanbu mRequest = new DiQv1_quanbu("", PINJIE_ZIFU);
		new NewSender().send(mRequest, new RequestListener<Diqv>() {

			@Override
			public void onReceived(final BaseResultEntity<Diqv> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

						diqv = (ArrayList<Diqv>) result.getRespResult();
						showAreas();

					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

					}
				});
			}
		});

	}

	/**
	 * Binds every view field; onCreate calls it once, before anything reads them.
	 */
	private void initview() {
		two2fanhui = (LinearLayout) findViewById(R.id.two2fanhui);

		edtsousuo = (EditText) findViewById(R.id.edtsousuo);
		dianji_sousuo = (TextView) findViewById(R.id.dianji_sousuo);

		two2quanbuyinhang = (TextView) findViewById(R.id.two2quanbuyinhang);
		two2quanbuyinhang1 = (LinearLayout) findViewById(R.id.two2quanbuyinhang1);

		jvli_5 = (LinearLayout) findViewById(R.id.jvli_5);
		jl_1 = (TextView) findViewById(R.id.jl_1);
		jl_2 = (TextView) findViewById(R.id.jl_2);
		jl_3 = (TextView) findViewById(R.id.jl_3);
		jl_4 = (TextView) findViewById(R.id.jl_4);
		jl_5 = (TextView) findViewById(R.id.jl_5);

		fenlei_5 = (LinearLayout) findViewById(R.id.fenlei_5);
		two2quanbuyinhang2 = (ImageView) findViewById(R.id.two2quanbuyinhang2);

		two2meishifenlei = (TextView) findViewById(R.id.two2meishifenlei);
		two2meishifenlei1 = (LinearLayout) findViewById(R.id.two2meishifenlei1);
		two2meishifenlei2 = (ImageView) findViewById(R.id.two2meishifenlei2);

		two2diqv = (TextView) findViewById(R.id.two2diqv);
		two2diqv1 = (LinearLayout) findViewById(R.id.two2diqv1);
		two2diqv2 = (ImageView) findViewById(R.id.two2diqv2);
		quanbu_ = (TextView) findViewById(R.id.quanbu_);
		jvli_ = (TextView) findViewById(R.id.jvli_);
		two2zhinengpaixu = (TextView) findViewById(R.id.two2zhinengpaixu);
		two2zhinengpaixu1 = (LinearLayout) findViewById(R.id.two2zhinengpaixu1);
		two2zhinengpaixu2 = (ImageView) findViewById(R.id.two2zhinengpaixu2);
		mPullListView = (PullToRefreshListView) findViewById(R.id.list);
		layout300mi = (LinearLayout) findViewById(R.id.layout300mi);
		fenlei_tu = (ImageView) findViewById(R.id.fenlei_tu);
		jvli = (TextView) findViewById(R.id.jvli);
		food = (TextView) findViewById(R.id.food);

		lilayoutyinhangk = (LinearLayout) findViewById(R.id.lilayoutyinhangk);
		lilayoutmeishidengk = (LinearLayout) findViewById(R.id.lilayoutmeishidengk);
		lilayoutmeishidengk1 = (LinearLayout) findViewById(R.id.lilayoutmeishidengk1);
		lilayoutmeishidengk2 = (LinearLayout) findViewById(R.id.lilayoutmeishidengk2);
		lilayoutdiqvk = (LinearLayout) findViewById(R.id.lilayoutdiqvk);

		diqvxianshi = (LinearLayout) findViewById(R.id.diqvxianshi);
		lilayoutzhinengpaixvk = (LinearLayout) findViewById(R.id.lilayoutzhinengpaixvk);
		// 设置等待框
		dialog = ProgressDialog.showDialog(this);

	}

	/**
	 * Rebuilds the bank dropdown with one row per bank; removeAllViews runs first so that calling
	 * getBank again does not duplicate rows.
	 */
	private void showBanks() {
		lilayoutyinhangk.removeAllViews();
		for (int i = 0; i < banklist_1.size(); i++) {
			View convertView = LayoutInflater.from(Two2_Pages_Activity.this)
					.inflate(R.layout.xinyongkaxiao, null);

			TextView text = (TextView) convertView
					.findViewById(R.id.tvxinyongkacunfang);
			final Shouyeyinhang_quanbu guanli = banklist_1.get(i);

			text.setText(guanli.getBankDesc());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The 普通优惠 row switches to the plain-offer list through getTips and
					// ListOneAdapterzb; every other row filters the normal list by that bank's id.
					if (guanli.getBankDesc().equals("普通优惠")) {

						two2quanbuyinhang.setText(guanli.getBankDesc());
						lilayoutyinhangk.setVisibility(View.GONE);
						two2quanbuyinhang2
								.setBackgroundResource(R.drawable.xia);
						two2quanbuyinhang.setTextColor(getResources().getColor(
								R.color.danhuise));
						YINHANGID = guanli.getBankID();
						Log.e("YINHANGID000000", YINHANGID);
						// Emptying main and resetting page to 1 starts the list over under the new
						// filter.
						main.removeAll(main);
						page = 1;

						getTips(guanli.getBankID());

					} else {
						two2quanbuyinhang.setText(guanli.getBankDesc());
						lilayoutyinhangk.setVisibility(View.GONE);
						two2quanbuyinhang2
								.setBackgroundResource(R.drawable.xia);
						two2quanbuyinhang.setTextColor(getResources().getColor(
								R.color.danhuise));
						YINHANGID = "";
						YINHANGID = guanli.getBankID();
						Log.e("YINHANGID000000", YINHANGID);
						main.removeAll(main);
						page = 1;
						getFilteredOffers();
					}
				}
			});
			lilayoutyinhangk.addView(convertView);
		}
	}

	/**
	 * Loads one page of plain offers into putong, binds ListOneAdapterzb to it and sets the radius
	 * label to 1000.
	 */
	private void getTips(final String yhid) {
		dialog.show();
		// Only the page and the user id are sent; no filter conditions go with this request.
		Putong_1youhui mRequest = new Putong_1youhui(page + "", "",getUserId_2());
		new NewSender().send(mRequest, new RequestListener<Putongyouhui>() {

			@Override
			public void onReceived(
					final BaseResultEntity<Putongyouhui> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// Page 1 replaces putong and later pages append.
						if (page == 1) putong.clear();
						putong.addAll(result.getRespResult());
						Log.e("main长度", main.size() + "");

						mCurIndex = mLoadDataCount;
						if (main.size() < mCurIndex) {

							mCurIndex = main.size();
						}
						mListItems.addAll(main.subList(0, mCurIndex));
						// The list now shows putong instead of main until another loader rebinds
						// ListOneAdapter.
						mAdapterzb = new ListOneAdapterzb(
								Two2_Pages_Activity.this, putong);
						mListView.setAdapter(mAdapterzb);

						jvli.setText("1000");

					}
				});
			}

			// On failure the adapter is still rebuilt over putong, so the list shows whatever
			// putong already holds.
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

						mAdapterzb = new ListOneAdapterzb(
								Two2_Pages_Activity.this, putong);
						mListView.setAdapter(mAdapterzb);
					}
				});
			}
		});
	}

	/**
	 * Rebuilds the category dropdown: the left column gets one row per channel, and clicking a row
	 * fills the right column with that channel's sub-channels, each of which sets MEISHIID_ZI and
	 * reloads.
	 */
	private void showChannels() {
		fenlei.removeAll(fenlei);
		lilayoutmeishidengk1.removeAllViews();
		for (int i = 0; i < channelList.size(); i++) {

			View convertView = LayoutInflater.from(Two2_Pages_Activity.this)
					.inflate(R.layout.fenleixiao, null);

			TextView text = (TextView) convertView.findViewById(R.id.tvfenleizi);
			ImageView view1 = (ImageView) convertView
					.findViewById(R.id.lmvwfenleitu);

			final MSFenlei guanli = channelList.get(i);
			text.setText(guanli.getChannelDesc());
			// Refills the right column with the first channel's children; repeated on every pass,
			// it leaves channel 0's children showing, which matches row 0's starting highlight.
			zileixianshi();

			// Copied to a final so each row's handler knows its own position.
			final int k = i;
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Paints the clicked row xuehongse and every other row baise, so exactly one
					// row is highlighted.
					for (int j = 0; j < fenlei.size(); j++) {
						if (j == k) {
							fenlei.get(j).setBackgroundColor(
									getResources().getColor(R.color.xuehongse));
						} else {
							fenlei.get(j).setBackgroundColor(
									getResources().getColor(R.color.baise));
						}
					}

					// Clears the right column before adding the clicked channel's children so
					// lists from earlier clicks do not pile up.
					lilayoutmeishidengk2.removeAllViews();
					for (int a = 0; a < guanli.getList().size(); a++) {
						View convertView = LayoutInflater
								.from(Two2_Pages_Activity.this).inflate(
										R.layout.fenleixiao1, null);
						TextView text = (TextView) convertView
								.findViewById(R.id.tvzishuju);
						final ChildrenEntity guanli1 = guanli.getList().get(a);
						text.setText(guanli1.getChannelDesc());
						convertView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {

								// The header icon follows the parent channel's name, not the
								// sub-channel's.
								if (guanli.getChannelDesc().equals("美食")) {
									fenlei_tu.setBackgroundResource(R.drawable.meishif);
								} else if (guanli.getChannelDesc().equals("娱乐")) {
									fenlei_tu.setBackgroundResource(R.drawable.yulef);
								} else if (guanli.getChannelDesc().equals("酒店")) {
									fenlei_tu.setBackgroundResource(R.drawable.jiudianf);
								} else if (guanli.getChannelDesc().equals("休闲")) {
									fenlei_tu.setBackgroundResource(R.drawable.xiuxianf);
								} else if (guanli.getChannelDesc().equals(
										"生活服务")) {
									fenlei_tu
											.setBackgroundResource(R.drawable.shenghuofuwuf);
								} else if (guanli.getChannelDesc().equals("丽人")) {
									fenlei_tu.setBackgroundResource(R.drawable.meironglirenf);
								} else if (guanli.getChannelDesc().equals("购物")) {
									fenlei_tu.setBackgroundResource(R.drawable.gouwuf);
								}
								two2meishifenlei.setText(guanli1
										.getChannelDesc());
								food.setText(guanli1.getChannelDesc());
								lilayoutmeishidengk.setVisibility(View.GONE);
								two2meishifenlei2
										.setBackgroundResource(R.drawable.xia);

								two2meishifenlei.setTextColor(getResources()
										.getColor(R.color.danhuise));

								// MEISHIID_ZI is the id getFilteredOffers prefers over fenlei_ID
								// when it builds the channel condition.
								MEISHIID_ZI = "";
								MEISHIID_ZI = guanli1.getChannelID();
								Log.e("MEISHIID_ZI+++++++", MEISHIID_ZI);
								main.removeAll(main);
								page = 1;

								getFilteredOffers();
							}
						});
						lilayoutmeishidengk2.addView(convertView);
					}
				}
			});
			// Added in the same order as channelList, so index k in fenlei is row k.
			fenlei.add(convertView);

			// The first row starts highlighted, matching the children zileixianshi put on screen.
			if (i == 0) {
				fenlei.get(i).setBackgroundColor(
						getResources().getColor(R.color.xuehongse));
			}
			lilayoutmeishidengk1.addView(convertView);
		}
	}

	/**
	 * Fills the sub-channel column with the children of channelList's first entry, so channelList
	 * must not be empty; its click handler matches the one in showChannels and also records
	 * fenleiID.
	 */
	private void zileixianshi() {
		lilayoutmeishidengk2.removeAllViews();
		// Fixed at entry 0: this always shows the first channel's children, whichever row is
		// highlighted.
		final MSFenlei guanli = channelList.get(0);

		for (int a = 0; a < guanli.getList().size(); a++) {
			View convertView = LayoutInflater.from(Two2_Pages_Activity.this)
					.inflate(R.layout.fenleixiao1, null);
			TextView text = (TextView) convertView
					.findViewById(R.id.tvzishuju);
			final ChildrenEntity guanli1 = guanli.getList().get(a);
			text.setText(guanli1.getChannelDesc());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					if (guanli.getChannelDesc().equals("美食")) {
						fenlei_tu.setBackgroundResource(R.drawable.meishif);
					} else if (guanli.getChannelDesc().equals("娱乐")) {
						fenlei_tu.setBackgroundResource(R.drawable.yulef);
					} else if (guanli.getChannelDesc().equals("酒店")) {
						fenlei_tu.setBackgroundResource(R.drawable.jiudianf);
					} else if (guanli.getChannelDesc().equals("休闲")) {
						fenlei_tu.setBackgroundResource(R.drawable.xiuxianf);
					} else if (guanli.getChannelDesc().equals("生活服务")) {
						fenlei_tu
								.setBackgroundResource(R.drawable.shenghuofuwuf);
					} else if (guanli.getChannelDesc().equals("丽人")) {
						fenlei_tu.setBackgroundResource(R.drawable.meironglirenf);
					} else if (guanli.getChannelDesc().equals("购物")) {
						fenlei_tu.setBackgroundResource(R.drawable.gouwuf);
					}

					fenleiID = "";
					fenleiID = guanli1.getChannelID();
					two2meishifenlei.setText(guanli1.getChannelDesc());
					food.setText(guanli1.getChannelDesc());
					lilayoutmeishidengk.setVisibility(View.GONE);
					two2meishifenlei2.setBackgroundResource(R.drawable.xia);

					two2meishifenlei.setTextColor(getResources().getColor(
							R.color.danhuise));

					MEISHIID_ZI = "";
					MEISHIID_ZI = guanli1.getChannelID();
					Log.e("MEISHIID_ZI+++++++", MEISHIID_ZI);
					main.removeAll(main);
					page = 1;

					getFilteredOffers();
				}
			});
			lilayoutmeishidengk2.addView(convertView);
		}
	}

	/**
	 * Rebuilds the area dropdown with one row per area, clearing old rows first.
	 */
	private void showAreas() {

		diqvxianshi.removeAllViews();
		for (int i = 0; i < diqv.size(); i++) {

			View convertView = LayoutInflater.from(Two2_Pages_Activity.this)
					.inflate(R.layout.xinyongkaxiao, null);

			TextView text = (TextView) convertView
					.findViewById(R.id.tvxinyongkacunfang);
			final Diqv guanli = diqv.get(i);
			text.setText(guanli.getAreaName());
			diqvxianshi.addView(convertView);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Stores the area's id, name and coordinates; a non-empty QVYU_ID turns on the
					// area condition in the next request. getLat goes into jingdu_1 and getLng
					// into weidu_2.
					QVYU_ID = "";
					QVYU_ID = guanli.getAreaID();
					QVYU_mingzi = guanli.getAreaName();
					jingdu_1 = guanli.getLat();
					weidu_2 = guanli.getLng();

					// 附近 opens the radius options instead of reloading; jl_1 to jl_5 are bound
					// again here to write 1000 to 5000 into two2diqv, replacing the handlers set
					// by the jvli_ option, since a view keeps only its last click listener.
					if (guanli.getAreaName().equals("附近")) {

						lilayoutzhinengpaixvk.setVisibility(View.VISIBLE);
						jvli_5.setVisibility(View.VISIBLE);
						fenlei_5.setVisibility(View.GONE);
						jl_1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// getFilteredOffers reads this text back: 1000 in two2diqv makes
								// the request radius 1000 and resets the sort label.
								two2diqv.setText("1000");

								lilayoutzhinengpaixvk
										.setVisibility(View.GONE);
								jvli_5.setVisibility(View.GONE);
								lilayoutdiqvk.setVisibility(View.GONE);
								two2diqv2.setBackgroundResource(R.drawable.xia);

								two2diqv.setTextColor(getResources().getColor(
										R.color.danhuise));

								main.removeAll(main);
								page = 1;
								getFilteredOffers();

							}
						});

						jl_2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								two2diqv.setText("2000");
								lilayoutzhinengpaixvk
										.setVisibility(View.GONE);
								jvli_5.setVisibility(View.GONE);
								lilayoutdiqvk.setVisibility(View.GONE);
								two2diqv2.setBackgroundResource(R.drawable.xia);

								two2diqv.setTextColor(getResources().getColor(
										R.color.danhuise));

								main.removeAll(main);
								page = 1;
								getFilteredOffers();

							}
						});
						jl_3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								two2diqv.setText("3000");
								lilayoutzhinengpaixvk
										.setVisibility(View.GONE);
								jvli_5.setVisibility(View.GONE);
								lilayoutdiqvk.setVisibility(View.GONE);
								two2diqv2.setBackgroundResource(R.drawable.xia);

								two2diqv.setTextColor(getResources().getColor(
										R.color.danhuise));

								main.removeAll(main);
								page = 1;
								getFilteredOffers();

							}
						});
						jl_4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								two2diqv.setText("4000");
								lilayoutzhinengpaixvk
										.setVisibility(View.GONE);
								jvli_5.setVisibility(View.GONE);
								lilayoutdiqvk.setVisibility(View.GONE);
								two2diqv2.setBackgroundResource(R.drawable.xia);

								two2diqv.setTextColor(getResources().getColor(
										R.color.danhuise));

								main.removeAll(main);
								page = 1;
								getFilteredOffers();

							}
						});
						jl_5.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								two2diqv.setText("5000");
								lilayoutzhinengpaixvk
										.setVisibility(View.GONE);
								jvli_5.setVisibility(View.GONE);
								lilayoutdiqvk.setVisibility(View.GONE);
								two2diqv2.setBackgroundResource(R.drawable.xia);

								two2diqv.setTextColor(getResources().getColor(
										R.color.danhuise));

								main.removeAll(main);
								page = 1;
								getFilteredOffers();

							}
						});

					} else {

						// Any other area shows its name in the header and reloads at once, with
						// QVYU_ID already set.
						two2diqv.setText(guanli.getAreaName());

						lilayoutdiqvk.setVisibility(View.GONE);
						lilayoutzhinengpaixvk.setVisibility(View.GONE);
						jvli_5.setVisibility(View.GONE);
						two2diqv2.setBackgroundResource(R.drawable.xia);

						two2diqv.setTextColor(getResources().getColor(
								R.color.danhuise));

						main.removeAll(main);
						page = 1;
						getFilteredOffers();
					}
				}
			});
		}
	}

	/**
	 * Loads a page with the current filters after first setting the radius label jvli from
	 * whichever of two2diqv or two2zhinengpaixu holds a radius; with neither, the radius is
	 * DISTANCE.
	 */
	private void getFilteredOffers() {
		dialog.show();
		jvli.setText(DISTANCE);
		// A radius in the area label wins: it sets jvli and resets the sort label to 智能排序, which
		// stops the sort-label checks below from matching; two2diqv 3000 gives jvli 3000.
		if (two2diqv.getText().toString().equals("1000")) {
			jvli.setText("1000");

			two2zhinengpaixu.setText("智能排序");
		}
		if (two2diqv.getText().toString().equals("2000")) {
			jvli.setText("2000");

			two2zhinengpaixu.setText("智能排序");
		}
		if (two2diqv.getText().toString().equals("3000")) {
			jvli.setText("3000");

			two2zhinengpaixu.setText("智能排序");
		}
		if (two2diqv.getText().toString().equals("4000")) {
			jvli.setText("4000");

			two2zhinengpaixu.setText("智能排序");
		}
		if (two2diqv.getText().toString().equals("5000")) {
			jvli.setText("5000");

			two2zhinengpaixu.setText("智能排序");
		}
		// These only match when the area label held no radius: a radius in the sort label sets
		// jvli and resets the area label to 区域选择.
		if (two2zhinengpaixu.getText().toString().equals("1000")) {
			jvli.setText("1000");

			two2diqv.setText("区域选择");
		}
		if (two2zhinengpaixu.getText().toString().equals("2000")) {
			jvli.setText("2000");

			two2diqv.setText("区域选择");
		}
		if (two2zhinengpaixu.getText().toString().equals("3000")) {
			jvli.setText("3000");

			two2diqv.setText("区域选择");
		}
		if (two2zhinengpaixu.getText().toString().equals("4000")) {
			jvli.setText("4000");

			two2diqv.setText("区域选择");
		}
		if (two2zhinengpaixu.getText().toString().equals("5000")) {
			jvli.setText("5000");

			two2diqv.setText("区域选择");
		}

		// MEISHIID_ZI wins over fenlei_ID here; getOffers chooses the other way round.
		if (ValidateUtil.isNull(MEISHIID_ZI)) {
			scfenleiID = " and (w1.ChannelID=@fenlei_ID or ParentID=@fenlei_ID)";

		} else {
			scfenleiID = " and (w1.ChannelID=@MEISHIID_ZI or ParentID=@MEISHIID_ZI)";

		}

		scyinhangID = "and (w1.BankID = @YINHANGID or CardIDName like '%'+@YINHANGID+'%')";

		scdiqvID = " and (AreaID=@QVYU_ID or Address like '%'+@two2diqv+'%')";
		if (ValidateUtil.isNull(QVYU_ID)) {
			scdiqvID = "";
		}

		if (ValidateUtil.isNull(YINHANGID)) {
			scyinhangID = "";

		}
		// With neither channel id set, no channel condition is sent.
		if (ValidateUtil.isNull(MEISHIID_ZI) && ValidateUtil.isNull(fenlei_ID)) {
			scfenleiID = "";

		}

		// Rebuilt so the sort uses the latest fix.
		PX_4 = PX_1 + WEIDU + PX_2 + JINGDU + PX_3;
		Youhuixinxi1 mRequest = new Youhuixinxi1(jvli.getText().toString(),
				page + "", scyinhangID + scfenleiID + scdiqvID, WEIDU, JINGDU,getUserId_2(),PX_4);
		filterValues(mRequest);
		new NewSender().send(mRequest, new RequestListener<Youhuixinxi>() {

			@Override
			public void onReceived(
					final BaseResultEntity<Youhuixinxi> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// Page 1 replaces main and later pages append.
						if (page == 1) main.clear();
						main.addAll(result.getRespResult());
						Log.e("main长度", main.size() + "");

						// Window is the smaller of 20 and main's size, so 12 results give 12 and
						// 50 give 20.
						mCurIndex = mLoadDataCount;
						if (main.size() < mCurIndex) {

							mCurIndex = main.size();
						}
						mListItems.addAll(main.subList(0, mCurIndex));
						mAdapter = new ListOneAdapter(
								Two2_Pages_Activity.this, main);
						mListView.setAdapter(mAdapter);
					}
				});
			}

			// On failure the adapter is rebound over main, which the clicking handler may already
			// have emptied, so the list can end up empty.
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();

						mAdapter = new ListOneAdapter(
								Two2_Pages_Activity.this, main);
						mListView.setAdapter(mAdapter);

					}
				});
			}
		});

	}

	/**
	 * Wires the back button, the search button, the four dropdown headers and the two sort
	 * options.
	 */
	private void Click() {
		two2fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back closes the screen; onDestroy then stops location updates.
				finish();
			}
		});

		dianji_sousuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// An empty keyword reloads the filtered list instead of searching; main is not
				// cleared here, but a page-1 response clears it.
				if (ValidateUtil.isNull(edtsousuo.getText().toString())) {

					page = 1;
					getFilteredOffers();
					return;
				}
				// A keyword search empties both lists first because searchOffers only appends.
				NEIRONG = edtsousuo.getText().toString();
				sousuo.removeAll(sousuo);
				main.removeAll(main);
				page = 1;
				searchOffers();
			}
		});

		// Each header highlights its own label, greys the others, then closes every panel if its
		// own was open, or else opens only its own and flips its arrow to shang.
		two2quanbuyinhang1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				two2quanbuyinhang.setTextColor(getResources().getColor(
						R.color.fenhongsede));
				two2meishifenlei.setTextColor(getResources().getColor(
						R.color.danhuise));
				two2diqv.setTextColor(getResources()
						.getColor(R.color.danhuise));
				two2zhinengpaixu.setTextColor(getResources().getColor(
						R.color.danhuise));

				if (lilayoutyinhangk.getVisibility() == View.VISIBLE) {
					// Panel height is 240 * scale px with weight 1; only opening the category
					// panel gives it weight 2.
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);
					two2quanbuyinhang.setTextColor(getResources().getColor(
							R.color.danhuise));
					two2quanbuyinhang2.setBackgroundResource(R.drawable.xia);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutdiqvk.setVisibility(View.INVISIBLE);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
				} else {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutyinhangk.setVisibility(View.VISIBLE);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutdiqvk.setVisibility(View.INVISIBLE);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);

					two2quanbuyinhang2.setBackgroundResource(R.drawable.shang);
					two2meishifenlei2.setBackgroundResource(R.drawable.xia);
					two2diqv2.setBackgroundResource(R.drawable.xia);
					two2zhinengpaixu2.setBackgroundResource(R.drawable.xia);

				}

			}
		});
		two2meishifenlei1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				two2meishifenlei.setTextColor(getResources().getColor(
						R.color.fenhongsede));
				two2quanbuyinhang.setTextColor(getResources().getColor(
						R.color.danhuise));
				two2diqv.setTextColor(getResources()
						.getColor(R.color.danhuise));
				two2zhinengpaixu.setTextColor(getResources().getColor(
						R.color.danhuise));

				if (lilayoutmeishidengk.getVisibility() == View.VISIBLE) {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);

					two2meishifenlei.setTextColor(getResources().getColor(
							R.color.danhuise));
					two2meishifenlei2.setBackgroundResource(R.drawable.xia);

					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutdiqvk.setVisibility(View.INVISIBLE);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);

				} else {
					// Weight 2 makes the category panel wider so both channel and sub-channel
					// columns fit.
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 2.0f);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutmeishidengk.setVisibility(View.VISIBLE);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutdiqvk.setVisibility(View.GONE);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);

					two2meishifenlei2.setBackgroundResource(R.drawable.shang);
					two2quanbuyinhang2.setBackgroundResource(R.drawable.xia);
					two2diqv2.setBackgroundResource(R.drawable.xia);
					two2zhinengpaixu2.setBackgroundResource(R.drawable.xia);
				}
			}
		});
		two2diqv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				two2diqv.setTextColor(getResources().getColor(
						R.color.fenhongsede));
				two2quanbuyinhang.setTextColor(getResources().getColor(
						R.color.danhuise));
				two2meishifenlei.setTextColor(getResources().getColor(
						R.color.danhuise));
				two2zhinengpaixu.setTextColor(getResources().getColor(
						R.color.danhuise));

				if (lilayoutdiqvk.getVisibility() == View.VISIBLE) {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);
					two2diqv.setTextColor(getResources().getColor(
							R.color.danhuise));
					two2diqv2.setBackgroundResource(R.drawable.xia);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutdiqvk.setVisibility(View.INVISIBLE);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
				} else {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);

					lilayoutdiqvk.setVisibility(View.VISIBLE);

					two2diqv2.setBackgroundResource(R.drawable.shang);
					two2meishifenlei2.setBackgroundResource(R.drawable.xia);
					two2quanbuyinhang2.setBackgroundResource(R.drawable.xia);
					two2zhinengpaixu2.setBackgroundResource(R.drawable.xia);
				}
			}
		});

		// Copies its label to the sort header, toggles the sort panel and reloads the bank list;
		// the offer list is not reloaded.
		quanbu_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				two2zhinengpaixu
						.setText(quanbu_.getText().toString());
				if (lilayoutzhinengpaixvk.getVisibility() == View.VISIBLE) {
					lilayoutzhinengpaixvk.setVisibility(View.GONE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
					two2zhinengpaixu2.setBackgroundResource(R.drawable.xia);
					two2zhinengpaixu.setTextColor(getResources().getColor(
							R.color.danhuise));
				} else {
					lilayoutzhinengpaixvk.setVisibility(View.VISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
					two2zhinengpaixu2.setBackgroundResource(R.drawable.shang);
				}
				// Rebuilds the bank dropdown, so any bank rows are recreated from a fresh
				// response.
				getBank();
			}
		});
		// Opens the radius options and rebinds jl_1 to jl_5 so a pick writes the radius into the
		// sort label and resets the area label, the counterpart of the 附近 handlers in showAreas.
		jvli_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				two2zhinengpaixu
						.setText(jvli_.getText().toString());
				lilayoutzhinengpaixvk.setVisibility(View.VISIBLE);
				jvli_5.setVisibility(View.VISIBLE);
				fenlei_5.setVisibility(View.GONE);
				two2zhinengpaixu.setTextColor(getResources().getColor(
						R.color.fenhongsede));
				two2zhinengpaixu2.setBackgroundResource(R.drawable.shang);

				jl_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Sort label 1000 with area label 区域选择 makes getFilteredOffers skip the
						// area checks and send radius 1000.
						two2zhinengpaixu.setText("1000");
						two2diqv.setText("区域选择");
						lilayoutzhinengpaixvk.setVisibility(View.GONE);
						jvli_5.setVisibility(View.GONE);
						two2zhinengpaixu.setTextColor(getResources().getColor(
								R.color.danhuise));
						two2zhinengpaixu2
								.setBackgroundResource(R.drawable.xia);
						main.removeAll(main);
						page = 1;
						getFilteredOffers();

					}
				});

				jl_2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						two2zhinengpaixu.setText("2000");
						two2diqv.setText("区域选择");
						lilayoutzhinengpaixvk.setVisibility(View.GONE);
						jvli_5.setVisibility(View.GONE);
						two2zhinengpaixu.setTextColor(getResources().getColor(
								R.color.danhuise));
						two2zhinengpaixu2
								.setBackgroundResource(R.drawable.xia);
						main.removeAll(main);
						page = 1;
						getFilteredOffers();

					}
				});
				jl_3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						two2zhinengpaixu.setText("3000");
						two2diqv.setText("区域选择");
						lilayoutzhinengpaixvk.setVisibility(View.GONE);
						jvli_5.setVisibility(View.GONE);
						two2zhinengpaixu.setTextColor(getResources().getColor(
								R.color.danhuise));
						two2zhinengpaixu2
								.setBackgroundResource(R.drawable.xia);
						main.removeAll(main);
						page = 1;
						getFilteredOffers();

					}
				});
				jl_4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						two2zhinengpaixu.setText("4000");
						two2diqv.setText("区域选择");
						lilayoutzhinengpaixvk.setVisibility(View.GONE);
						jvli_5.setVisibility(View.GONE);
						two2zhinengpaixu.setTextColor(getResources().getColor(
								R.color.danhuise));
						two2zhinengpaixu2
								.setBackgroundResource(R.drawable.xia);
						main.removeAll(main);
						page = 1;
						getFilteredOffers();

					}
				});
				jl_5.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						two2zhinengpaixu.setText("5000");
						two2diqv.setText("区域选择");

						lilayoutzhinengpaixvk.setVisibility(View.GONE);
						jvli_5.setVisibility(View.GONE);
						two2zhinengpaixu.setTextColor(getResources().getColor(
								R.color.danhuise));
						two2zhinengpaixu2
								.setBackgroundResource(R.drawable.xia);
						main.removeAll(main);
						page = 1;
						getFilteredOffers();

					}
				});
			}
		});

		// Sort header: same open-or-close-all toggle as the other headers, for the sort panel.
		two2zhinengpaixu1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				two2zhinengpaixu.setTextColor(getResources().getColor(
						R.color.fenhongsede));
				two2quanbuyinhang.setTextColor(getResources().getColor(
						R.color.danhuise));
				two2meishifenlei.setTextColor(getResources().getColor(
						R.color.danhuise));
				two2diqv.setTextColor(getResources()
						.getColor(R.color.danhuise));

				if (lilayoutzhinengpaixvk.getVisibility() == View.VISIBLE) {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);
					two2zhinengpaixu.setTextColor(getResources().getColor(
							R.color.danhuise));
					two2zhinengpaixu2.setBackgroundResource(R.drawable.xia);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutzhinengpaixvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutdiqvk.setVisibility(View.INVISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
				} else {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							0, 240 * scale, 1.0f);
					lilayoutmeishidengk.setLayoutParams(param);
					lilayoutzhinengpaixvk.setVisibility(View.VISIBLE);
					jvli_5.setVisibility(View.GONE);
					fenlei_5.setVisibility(View.VISIBLE);
					lilayoutyinhangk.setVisibility(View.INVISIBLE);
					lilayoutmeishidengk.setVisibility(View.INVISIBLE);
					lilayoutdiqvk.setVisibility(View.INVISIBLE);

					two2zhinengpaixu2.setBackgroundResource(R.drawable.shang);
					two2diqv2.setBackgroundResource(R.drawable.xia);
					two2meishifenlei2.setBackgroundResource(R.drawable.xia);
					two2quanbuyinhang2.setBackgroundResource(R.drawable.xia);
				}
			}
		});

	}

	/**
	 * Searches for the keyword NEIRONG with the current radius, page and position; the condition
	 * looks for it inside channel name, bank, mall, address or category text, and the value itself
	 * is sent as the NEIRONG form field.
	 */
	private void searchOffers() {
		dialog.show();

		if (ValidateUtil.isNull(NEIRONG)) {
			pinjiezifu = "";
		}
		// The keyword is referenced only as @NEIRONG, never pasted into the condition text.
		pinjiezifu = "and (ChannelName like '%'+@NEIRONG+'%' or BankDesc like '%'+@NEIRONG+'%' or MallDesc like '%'+@NEIRONG+'%'"
				+ " or Address like '%'+@NEIRONG+'%' or a.ChannelDesc like '%'+@NEIRONG+'%')";

		// Unlike the offer request, this one sends no user id or sort clause.
		Sou_suokuang1 sousuo_kuang = new Sou_suokuang1(jvli.getText()
				.toString(), page + "", pinjiezifu, WEIDU, JINGDU);
		sousuo_kuang.getParemeters().add(new BasicNameValuePair("NEIRONG", NEIRONG));
		new NewSender().send(sousuo_kuang, new RequestListener<Youhuixinxi>() {

			@Override
			public void onReceived(
					final BaseResultEntity<Youhuixinxi> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// Appends with no page check; the search click empties sousuo before the
						// first page.
						sousuo.addAll(result.getRespResult());
						Log.e("sousuo长度", sousuo.size() + "");

						// Window is the smaller of 20 and the result count, so 7 results give 7.
						mCurIndex = mLoadDataCount;
						if (sousuo.size() < mCurIndex) {
							mCurIndex = sousuo.size();
						}

						mListItems.addAll(sousuo.subList(0, mCurIndex));
						mAdapter = new ListOneAdapter(
								Two2_Pages_Activity.this, sousuo);
						mListView.setAdapter(mAdapter);

					}
				});
			}

			// On failure the adapter is rebuilt over sousuo, which the search click emptied, so
			// the list shows nothing.
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						mAdapter = new ListOneAdapter(
								Two2_Pages_Activity.this, sousuo);
						mListView.setAdapter(mAdapter);

					}
				});
			}
		});

	}

}
