/*
 * Builds a two-page swipeable home screen with category tiles, a distance slider and a nearby
 * offer count, plus bank and area drop-down panels and a message badge. On creation it inflates
 * the views, sets up a location client, and starts the bank, area and message-count requests. Each
 * response is passed to MyPost as a Runnable, which fills the panels or labels. The chosen bank
 * ID, area ID, slider distance and the coordinates from the location listener are kept in fields.
 * many() and getNearbyCount() combine them into a filter and named parameters for a count request,
 * and tile taps pass the same fields to Two2_Pages_Activity. Location updates run only between
 * onResume and onPause, and only the first fix reloads the areas and the count.
 */
package obvirel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.Two2_Pages_Activity;
import com.example.yiqi_kaluo.WoDe_xiaoxi_Activity;
import com.example.yiqi_kaluo.entity.Diqv;
import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.entity.Zhoubian_shuliang;
import com.example.yiqi_kaluo.entity.xiaoxi_zong;
import com.example.yiqi_kaluo.model.WecommPagerAdapter;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.DiQv1;
import com.example.yiqi_kaluo.network.Huoqv_youhuishuliang1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Shouyeyinhang1;
import com.example.yiqi_kaluo.network.Zhoubian_shuliang1;
import com.example.yiqi_kaluo.network.xiaoxi_zong1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseFragment;
import com.example.yiqi_kaluo.util.CubeTransformer;
import com.example.yiqi_kaluo.util.ProgressDialog;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 首页
 */
public class One1_home_page extends BaseFragment implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {
	private static final String TAG= null;
	/**
	 * Editor for the "showWelcomm" preferences, written once each time onCreateView runs.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences share;
	private int[] ids = new int[] { R.layout.log1_log, R.layout.log2_log };// 引导页布局id
	private ViewPager pager;
	// 显示当前引导的小圆点
	private ImageView curDot;
	// 游标左间距
	private  int offset;
	// 当前所在引导页
	private int curPos = 0;
	/**
	 * Pages handed to WecommPagerAdapter; the order initView adds them in sets page indexes 0 and
	 * 1, which moveCursorTo multiplies by the dot width.
	 */
	private List<View> guides = new ArrayList<View>();
	private LinearLayout im2;
	private LinearLayout im3;
	private LinearLayout im4;
	private LinearLayout im5;
	private LinearLayout im7;
	private LinearLayout im8;
	private LinearLayout im12;
	private LinearLayout im13;
	private LinearLayout im14;
	private LinearLayout im15;
	private LinearLayout im16;
	private LinearLayout im17;
	private LinearLayout im18;
	private xiaoxi_zong xitonginformation;
	private LinearLayout layoutchengshixianshikuang;
	private TextView tvhuadongjvli;
	private LinearLayout layoutxinyongkaxianshikuang;
	private LinearLayout layoutchengshixianshikuang3;
	private LinearLayout layoutxinyongkaxianshikuang3;
	private TextView tvhuadongjvli1;
	private TextView tvyouhuishuliang;
	private TextView tvyouhuishuliang1;
	private TextView yincangba1;
	private TextView yincangba2;
	private RelativeLayout information;
	private String type ="";
	private  boolean isfirst = true;
	private TextView tvchengshixialaxuanze;
	private LinearLayout linear;
	private TextView zhuyetvxinyongka;
	/**
	 * Replaced by each bank response; showBanks builds one row per entry.
	 */
	private ArrayList<Shouyeyinghang> banklist= new ArrayList<Shouyeyinghang>();
	private ArrayList<Diqv>diqvlist = new ArrayList<Diqv>();
	/**
	 * Latest result of many(); its goods count is copied to both pages' count labels and to
	 * SHULIANG.
	 */
	private Zhoubian_shuliang shuliang_object;
	/**
	 * One dialog shared by every request in this class: each request calls show and each response
	 * or error calls dismiss.
	 */
	private ProgressDialog dialog;
	/**
	 * Raw coordinates of the latest fix; requests and intents use the string copies kept in JINGDU
	 * and WEIDU.
	 */
	private double latitude;
	private double longitude;

	private TextView imyoushangjiao;//消息小红点
	// 地区
	private String DIQV_ID;
	/**
	 * Fixed filter fragment sent with the area request in getAreas; nothing in this class changes
	 * it.
	 */
	private String PINJIE_ZIFU = "and a.ParentID = '210F2782-29D3-4B43-988B-2E14F9757C95'";
	// 银行id
	private String YINHANGID;
	// 拼接 银行和地区 的数据
	private String PINJIEZIFU_DQ;
	private String PINJIEZIFU_SS;
	// 条数
	private String SHULIANG;
	/**
	 * String coordinates set by MyLocationListenner and sent with count requests and tile intents;
	 * null until the first fix arrives.
	 */
	private String WEIDU;
	private String JINGDU;
	private String fenlei_ID;
	/**
	 * Slider value as a string, written only in the seekBar1 branch of onProgressChanged; many()
	 * falls back to "1" when ValidateUtil.isNull reports it empty.
	 */
	private String DISTANCE;
	/**
	 * One slider per pager page; onProgressChanged keeps them at the same progress.
	 */
	private  SeekBar seekBar1,seekBar2;
	private String pinjieYINHANG_ID;
	private ListView listvwchengshi;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.huadong1_log, container, false);
		// Writes shownum=1 each time this view is created; commit writes it synchronously before
		// continuing.
		share= getActivity().getSharedPreferences("showWelcomm", Context.MODE_PRIVATE);
		editor=share.edit();
		editor.putInt("shownum", 1);
		editor.commit();
		
		// Must run before the requests below, since their callbacks use dialog and the views
		// initView looks up.
		initView(rootView);
       //更新位置 拿到经纬度
        mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		// 设置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms while started; every fix updates the coordinate fields, but
		// only the first triggers a reload.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		// 得到银行
		getBank();
		getAreas();
		Contants_information();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The isStarted check skips a second start when the client is already running.
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		// Refreshes the message badge on every resume, on top of the call made in onCreateView.
		Contants_information();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Location updates pause here; isFirst is not reset, so resuming does not reload the areas
		// and the count again.
		mLocClient.stop();
		
	}
	/**
	 * 获取消息数量
	 */
	private void Contants_information() {
		// Requests the message count for getUserId and shows it in the red badge; no login check
		// is made before sending.
		dialog.show();
		xiaoxi_zong1 contants = new xiaoxi_zong1("",getUserId());
		new NewSender().send(contants,
				new RequestListener<xiaoxi_zong>() {
					@Override
					public void onReceived(
							final BaseResultEntity<xiaoxi_zong> result,
							IRequest<?> message) {
						// Callbacks throughout this class follow this pattern: dismiss the dialog
						// and update views inside a Runnable given to MyPost.
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								 xitonginformation = result
										.getRespSingResult();
									imyoushangjiao.setText(xitonginformation.getGoodsCoun());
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
	 * Fetches the bank list with empty arguments and hands it to showBanks; on error the panel
	 * keeps its old rows.
	 */
	private void getBank() {
		dialog.show();
		Shouyeyinhang1 request = new Shouyeyinhang1("","");
		new NewSender().send(request,
				new RequestListener<Shouyeyinghang>() {
					@Override
					public void onReceived(
							final BaseResultEntity<Shouyeyinghang> result,
							IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								// The cast expects getRespResult to return an ArrayList; the whole
								// list replaces banklist.
								banklist =  (ArrayList<Shouyeyinghang>) result.getRespResult();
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
	 * Runs twice per instance, from onCreateView and from the first location fix, so showAreas
	 * must handle being called again.
	 */
	private void getAreas() {
		dialog.show();
		DiQv1 request = new DiQv1("",PINJIE_ZIFU);
		new NewSender().send(request,
				new RequestListener<Diqv>() {
					@Override
					public void onReceived(
							final BaseResultEntity<Diqv> result,
							IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								diqvlist =  (ArrayList<Diqv>) result.getRespResult();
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
	 * Rebuilds the bank panel from banklist. Tapping a row shows that bank's description, closes
	 * the panel, stores its BankID in YINHANGID and reloads the count through many().
	 */
	private void showBanks() {
		// Clearing first stops rows from doubling when a later response rebuilds the panel.
		layoutxinyongkaxianshikuang3.removeAllViews();
		for (int i = 0;i<banklist.size();i++) {
			// With a null parent the row's XML layout parameters are dropped, and addView below
			// supplies default ones.
			View convertView =  LayoutInflater.from(getActivity()).inflate(R.layout.one1_1, null);
			TextView text = (TextView) convertView.findViewById(R.id.listvwxinyongka);
			// Declared final so each row's click listener keeps its own bank, not the loop's last
			// one.
			final Shouyeyinghang guanli = banklist.get(i);
			text.setText(guanli.getBankDesc());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					zhuyetvxinyongka.setText(guanli.getBankDesc());
					layoutxinyongkaxianshikuang.setVisibility(View.GONE);
					YINHANGID = guanli.getBankID();
					many();
				}
			});
			layoutxinyongkaxianshikuang3.addView(convertView);
		}
		
	}

	/**
	 * Same rebuild for the area panel. The entry named "当前位置" only relabels the selector and calls
	 * many(), leaving DIQV_ID unchanged; any other entry stores its AreaID and calls
	 * getNearbyCount().
	 */
	private void showAreas() {
		// Needed because getAreas runs both at creation and on the first fix; without clearing,
		// the area rows would appear twice.
		layoutchengshixianshikuang3.removeAllViews();
		for (int i = 0;i<diqvlist.size();i++) {
			final int  d = i;
			View dqView =  LayoutInflater.from(getActivity()).inflate(R.layout.one1_1, null);
			TextView text = (TextView) dqView.findViewById(R.id.listvwxinyongka);
			final Diqv guanli = diqvlist.get(i);
			text.setText(guanli.getAreaName());
			dqView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					DqWz = guanli.getAreaName();
					// For this entry, the count request later drops the area filter because it
					// checks the selector text, not DIQV_ID.
					if (DqWz.equals("当前位置")) {
						tvchengshixialaxuanze.setText("当前位置");
						layoutchengshixianshikuang.setVisibility(View.GONE);
						many();
					}else {
						DIQV_ID = diqvlist.get(d).getAreaID();
						tvchengshixialaxuanze.setText(guanli.getAreaName());
						layoutchengshixianshikuang.setVisibility(View.GONE);
						getNearbyCount();
					}
				}
			});
			layoutchengshixianshikuang3.addView(dqView);
		}
		
	}
	/**
	 * Name of the last tapped area, only read by the comparison in showAreas.
	 */
	private  String DqWz = "";
	/**
	 * Requests the nearby offer count for the current distance, coordinates, bank and area. The
	 * count goes to both pages' labels and to SHULIANG, which im3 and im13 pass on.
	 */
	private void many() {
			dialog.show();
			// The filter text holds @YINHANGID, @DIQV_ID and @tvchengshixialaxuanze placeholders;
			// the real values are sent below as named parameters under those same names.
			pinjieYINHANG_ID ="and (w1.BankID = @YINHANGID or CardIDName like '%'+@YINHANGID+'%' )";
			// Each fragment is dropped when its value is missing. Example: no bank chosen and area
			// "当前位置" give an empty filter, so only distance and coordinates limit the count.
			if (ValidateUtil.isNull(YINHANGID)) {
				pinjieYINHANG_ID="";
			}
			PINJIEZIFU_DQ = "and ( AreaID =@DIQV_ID or Address like'%'+@tvchengshixialaxuanze+'%')";
			if (ValidateUtil.isNull(DIQV_ID)) {
				PINJIEZIFU_DQ = "";
			}
			if (tvchengshixialaxuanze.getText().toString().equals("当前位置")) {
				PINJIEZIFU_DQ = "";
			}
			// The default is stored in the field, so later tile intents also carry "1".
			if (ValidateUtil.isNull(DISTANCE)) {
				DISTANCE="1";
			}
			// Here the bank fragment comes before the area fragment; getNearbyCount joins them in
			// the opposite order.
			Zhoubian_shuliang1 round = new Zhoubian_shuliang1(DISTANCE,pinjieYINHANG_ID + PINJIEZIFU_DQ, WEIDU, JINGDU);
			// These parameters are appended after the constructor's own, even when their values
			// are null.
			round.getParemeters().add(new BasicNameValuePair("YINHANGID", YINHANGID));
			round.getParemeters().add(new BasicNameValuePair("DIQV_ID", DIQV_ID));
			round.getParemeters().add(new BasicNameValuePair("tvchengshixialaxuanze", tvchengshixialaxuanze.getText().toString()));
			new NewSender().send(round,new RequestListener<Zhoubian_shuliang>() {
						@Override
						public void onReceived(
								final BaseResultEntity<Zhoubian_shuliang> result,
								IRequest<?> message) {
							MyPost.post(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
									shuliang_object = result.getRespSingResult();
									tvyouhuishuliang1.setText(shuliang_object.getGoodsCoun());
									tvyouhuishuliang.setText(shuliang_object.getGoodsCoun());
									SHULIANG = shuliang_object.getGoodsCoun()+"";
									Log.e("数量+++++",SHULIANG);
									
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
	 * Looks up the fragment's views, builds the two pager pages from their own layouts, wires the
	 * listeners and sets up the pager.
	 */
	public void initView(View rootView) {
		
		layoutchengshixianshikuang3 = (LinearLayout) rootView.findViewById(R.id.layoutchengshixianshikuang3);
		information = (RelativeLayout)  rootView.findViewById(R.id.information);
		tvchengshixialaxuanze = (TextView)  rootView.findViewById(R.id.tvchengshixialaxuanze);
		layoutchengshixianshikuang = (LinearLayout)  rootView.findViewById(R.id.layoutchengshixianshikuang);
		imyoushangjiao = (TextView) rootView.findViewById(R.id.imyoushangjiao);
		linear = (LinearLayout)  rootView.findViewById(R.id.linear);
		zhuyetvxinyongka = (TextView)  rootView.findViewById(R.id.zhuyetvxinyongka);
		layoutxinyongkaxianshikuang = (LinearLayout)  rootView .findViewById(R.id.layoutxinyongkaxianshikuang);
		listvwxinyongka = (ListView)  rootView.findViewById(R.id.listvwxinyongka);
		layoutxinyongkaxianshikuang3 = (LinearLayout) rootView.findViewById(R.id.layoutxinyongkaxianshikuang3);

		// Must exist before onCreateView sends any request, since each request calls
		// dialog.show().
		dialog = ProgressDialog.showDialog(getActivity());
		//第一页
		View page1 = LayoutInflater.from(getActivity()).inflate(R.layout.log1_log, null);
		im2 = (LinearLayout) page1.findViewById(R.id.im2);
		im3 = (LinearLayout) page1.findViewById(R.id.im3);
		im4 = (LinearLayout) page1.findViewById(R.id.im4);
		im5 = (LinearLayout) page1.findViewById(R.id.im5);
		im7 = (LinearLayout) page1.findViewById(R.id.im7);
		im8 = (LinearLayout) page1.findViewById(R.id.im8);
		tvhuadongjvli = (TextView) page1.findViewById(R.id.tvhuadongjvli);
		tvyouhuishuliang = (TextView) page1 .findViewById(R.id.tvyouhuishuliang);
		seekBar1    = (SeekBar) page1.findViewById(R.id.seekBar1);
		yincangba1   = (TextView) page1 .findViewById(R.id.yincangba1);
		// Both sliders report to this fragment's onProgressChanged and onStopTrackingTouch.
		seekBar1.setOnSeekBarChangeListener(this);
		guides.add(page1); 
		// 第二页
		View page2 = LayoutInflater.from(getActivity()).inflate(R.layout.log2_log, null);
		im13= (LinearLayout) page2.findViewById(R.id.im13);
		im15= (LinearLayout) page2.findViewById(R.id.im15);
		im17= (LinearLayout) page2.findViewById(R.id.im17);
		im18= (LinearLayout) page2.findViewById(R.id.im18);
		tvhuadongjvli1 = (TextView) page2.findViewById(R.id.tvhuadongjvli1);
		tvyouhuishuliang1 = (TextView) page2 .findViewById(R.id.tvyouhuishuliang1);
		seekBar2    = (SeekBar) page2.findViewById(R.id.seekBar2);
		yincangba2   = (TextView) page2 .findViewById(R.id.yincangba2);
		seekBar2.setOnSeekBarChangeListener(this);
		guides.add(page2); 
		// Runs after both pages are inflated because it sets listeners on views from both.
		setMylitense();
	
		curDot = (ImageView) rootView.findViewById(R.id.cur_dot);
		// Reads the dot's width before each draw; moveCursorTo uses it as the step per page.
		// Returning true lets drawing go ahead.
		curDot.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						offset = curDot.getWidth();
						return true;
					}
				});
		WecommPagerAdapter adapter = new WecommPagerAdapter(guides);
		pager = (ViewPager) rootView.findViewById(R.id.showwelom_page);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// moveCursorTo reads curPos as the start position, so curPos is updated only
				// afterwards.
				moveCursorTo(arg0);
				curPos = arg0;
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// The true argument makes the pager draw pages in reverse order while CubeTransformer
		// transforms them.
		pager.setPageTransformer(true, new CubeTransformer());
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		  // The count reloads once, when the finger lifts, not on every progress step.
		  many();
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	/**
	 * Keeps both sliders and both labels in step. Dragging seekBar2 to 5 sets seekBar1 to 5, which
	 * calls this method again for seekBar1. That branch sets DISTANCE to "5" and sets seekBar2 to
	 * 5, which no longer changes anything, so the calls stop.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		  Log.d(TAG, "seekid:"+ seekBar.getId() +", progess"+seekBar.getProgress());
		    switch (seekBar.getId()) {
	        case R.id.seekBar1:
	        	// The hint on this page is hidden once its slider moves.
	        	yincangba1.setVisibility(View.GONE);
	        	// Label text is the progress, " : " and the text_self string, shown on both pages.
	        	tvhuadongjvli.setText(String.valueOf(seekBar.getProgress()+" : "+getResources().getString(R.string.text_self)));
	        	tvhuadongjvli1.setText(String.valueOf(seekBar.getProgress()+" : "+getResources().getString(R.string.text_self)));
	            seekBar2.setProgress(seekBar.getProgress());
	            DISTANCE = String.valueOf(seekBar.getProgress());
			
	            break;
	        case R.id.seekBar2:
	        	yincangba2.setVisibility(View.GONE);
	        	tvhuadongjvli1.setText(String.valueOf(seekBar.getProgress())+" : " +getResources().getString(R.string.text_self));
	        	tvhuadongjvli.setText(String.valueOf(seekBar.getProgress())+" : "+getResources().getString(R.string.text_self));
	            seekBar1.setProgress(seekBar.getProgress());
	            break;
	        default:
	            break;
	    }
	}
	/**
	 * Slides the indicator dot by whole dot widths. Example: with a 20 px dot, going from page 0
	 * to page 1 animates x from 0 to 20. setFillAfter keeps the dot at the end, because the
	 * animation does not move the view itself.
	 */
	private void moveCursorTo(int toPos) {
		TranslateAnimation anim = new TranslateAnimation(offset * curPos,
				offset * toPos, 0, 0);
		anim.setDuration(300);
		anim.setFillAfter(true);
		curDot.startAnimation(anim);
	}
	private ListView listvwxinyongka;
	/**
	 * Sends category tile taps to onClick and makes the city and card headers toggle their panels.
	 */
	private void setMylitense(){
		im4.setOnClickListener(this);
		im5.setOnClickListener(this );
		im7.setOnClickListener(this );
		im8.setOnClickListener(this );
		im15.setOnClickListener(this );
		im17.setOnClickListener(this );
		im18.setOnClickListener(this );
		im3.setOnClickListener(this );
		im13.setOnClickListener(this);
		//城市下拉选择
		tvchengshixialaxuanze.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // Opening the city panel always closes the card panel, and closing hides both, so
				 // at most one panel is open.
				 if (layoutchengshixianshikuang.getVisibility() == View.VISIBLE) {
					 layoutchengshixianshikuang.setVisibility(View.GONE);
					 layoutxinyongkaxianshikuang.setVisibility(View.GONE);
				
					} else {
						layoutchengshixianshikuang.setVisibility(View.VISIBLE);
						layoutxinyongkaxianshikuang.setVisibility(View.GONE);
					}
				
			}
		});
		// 信用卡下拉选择
		linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same toggle for the card panel, always hiding the city panel.
				if (layoutxinyongkaxianshikuang.getVisibility() == View.VISIBLE) {
					layoutxinyongkaxianshikuang.setVisibility(View.GONE);
					layoutchengshixianshikuang.setVisibility(View.GONE);
				} else {
					layoutxinyongkaxianshikuang.setVisibility(View.VISIBLE);
					layoutchengshixianshikuang.setVisibility(View.GONE);
				}
			}
		});
		// 打开消息页面
		information.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The message page opens only for a logged-in user; otherwise a toast asks the
				// user to log in first.
				if (ValidateUtil.isNull(getUserId())) {
					showToast("请先登录");
					
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(), WoDe_xiaoxi_Activity.class);
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public void onStart() {
		super.onStart();
		isfirst = true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// im3 and im13 do the same thing, one on each pager page.
		case R.id.im3:// 周边优惠推荐
			type="周边优惠";
			Intent intent9 = new Intent();
			intent9.putExtra("DISTANCE", DISTANCE);
			intent9.putExtra("type", type);
			intent9.putExtra("SHULIANG", SHULIANG);
			intent9.putExtra("YINHANGID", YINHANGID);
			intent9.putExtra("JINGDU", JINGDU);
			intent9.putExtra("WEIDU", WEIDU);
			intent9.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent9);
			break;
		case R.id.im13:// 周边优惠推荐
			type="周边优惠";
			Intent intent8 = new Intent();
			intent8.putExtra("DISTANCE", DISTANCE);
			intent8.putExtra("type", type);
			intent8.putExtra("SHULIANG", SHULIANG);
			intent8.putExtra("YINHANGID", YINHANGID);
			intent8.putExtra("JINGDU", JINGDU);
			intent8.putExtra("WEIDU", WEIDU);
			intent8.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent8);
			break;
			
		case R.id.im4:// 休闲
			type = "休闲";
			// fenlei_ID keeps the last tapped category after the activity starts.
			fenlei_ID = "1CB6A99E-FD29-46A1-B393-EBEDBA3AE600";
			Intent intent1 = new Intent();
			intent1.putExtra("DISTANCE", DISTANCE);
			intent1.putExtra("type", type);
			intent1.putExtra("fenlei_ID", fenlei_ID);
			intent1.putExtra("JINGDU", JINGDU);
			intent1.putExtra("WEIDU", WEIDU);
			intent1.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent1);
			break;
		case R.id.im5:// 购物
			type = "购物";
			fenlei_ID = "2BC8E9DA-CAD0-4702-814C-9F51BA818F55";
			Intent intent = new Intent();
			intent.putExtra("DISTANCE", DISTANCE);
			intent.putExtra("type", type);
			intent.putExtra("fenlei_ID", fenlei_ID);
			intent.putExtra("JINGDU", JINGDU);
			intent.putExtra("WEIDU", WEIDU);
			intent.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent);
			break;
		case R.id.im7:// 美食
			type = "美食";
			fenlei_ID = "46E4C48E-884C-408B-9686-3F3D9DD9DF26";
			Intent intent3 = new Intent();
			intent3.putExtra("DISTANCE", DISTANCE);
			intent3.putExtra("type", type);
			intent3.putExtra("fenlei_ID", fenlei_ID);
			intent3.putExtra("JINGDU", JINGDU);
			intent3.putExtra("WEIDU", WEIDU);
			intent3.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent3);
			break;
		case R.id.im8:// 娱乐
			type = "娱乐";
			fenlei_ID = "12E23BB4-EA54-495D-A22E-738F27BFC8AB";
			Intent intent4 = new Intent();
			intent4.putExtra("DISTANCE", DISTANCE);
			intent4.putExtra("type", type);
			intent4.putExtra("fenlei_ID", fenlei_ID);
			intent4.putExtra("JINGDU", JINGDU);
			intent4.putExtra("WEIDU", WEIDU);
			intent4.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent4);
			break;
		case R.id.im15:// 酒店
			type = "酒店";
			fenlei_ID ="5A43C9FD-54B0-4F5E-8A4E-A3706401F7D1";
			Intent intent5 = new Intent();
			intent5.putExtra("DISTANCE", DISTANCE);
			intent5.putExtra("type", type);
			intent5.putExtra("fenlei_ID", fenlei_ID);
			intent5.putExtra("JINGDU", JINGDU);
			intent5.putExtra("WEIDU", WEIDU);
			intent5.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent5);
			break;
		case R.id.im17:// 丽人
			type = "丽人";
			fenlei_ID = "9DA5C6CA-8515-4341-9946-DE5028BE19B6"; ;
			Intent intent6 = new Intent();
			intent6.putExtra("DISTANCE", DISTANCE);
			intent6.putExtra("type", type);
			intent6.putExtra("fenlei_ID", fenlei_ID);
			intent6.putExtra("JINGDU", JINGDU);
			intent6.putExtra("WEIDU", WEIDU);
			intent6.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent6);
			break;
		case R.id.im18:// 生活服务
			type = "生活服务";
			fenlei_ID = "A3D84411-AA0E-4DE1-BCB9-7E654E8A9E93";
			Intent intent7 = new Intent();
			intent7.putExtra("DISTANCE", DISTANCE);
			intent7.putExtra("type", type);
			intent7.putExtra("fenlei_ID", fenlei_ID);
			intent7.putExtra("JINGDU", JINGDU);
			intent7.putExtra("WEIDU", WEIDU);
			intent7.setClass(getActivity(), Two2_Pages_Activity.class);
			startActivity(intent7);
			break;
		}
	}
	/**
	 * Same count request as many(), but built with Huoqv_youhuishuliang1 and read as xiaoxi_zong;
	 * it is called after a real area is picked. Unlike many(), it gives DISTANCE no default, so
	 * DISTANCE is sent as-is if the slider never moved.
	 */
	private void getNearbyCount() {
		dialog.show();
		// Here the area fragment comes first; many() puts the bank fragment first.
		PINJIEZIFU_DQ = "and ( AreaID =@DIQV_ID or Address like'%'+@tvchengshixialaxuanze+'%')";
		if (ValidateUtil.isNull(DIQV_ID)) {
			PINJIEZIFU_DQ = "";
		}
		if (tvchengshixialaxuanze.getText().toString().equals("当前位置")) {
			PINJIEZIFU_DQ = "";
		}
		pinjieYINHANG_ID ="and (w1.BankID = @YINHANGID or CardIDName like '%'+@YINHANGID+'%' )";
		if (ValidateUtil.isNull(YINHANGID)) {
			pinjieYINHANG_ID="";
		}
		Huoqv_youhuishuliang1 dvsl = new Huoqv_youhuishuliang1(DISTANCE, PINJIEZIFU_DQ + pinjieYINHANG_ID, WEIDU,JINGDU);
		dvsl.getParemeters().add(new BasicNameValuePair("YINHANGID", YINHANGID));
		dvsl.getParemeters().add(new BasicNameValuePair("DIQV_ID", DIQV_ID));
		dvsl.getParemeters().add(new BasicNameValuePair("tvchengshixialaxuanze", tvchengshixialaxuanze.getText().toString()));
		new NewSender().send(dvsl,new RequestListener<xiaoxi_zong>() {
					@Override
					public void onReceived(
							final BaseResultEntity<xiaoxi_zong> result,
							IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								// The result overwrites xitonginformation, the same field the
								// message badge request fills.
								xitonginformation = result.getRespSingResult();
								tvyouhuishuliang1.setText(xitonginformation.getGoodsCoun());
								tvyouhuishuliang.setText(xitonginformation.getGoodsCoun());
								SHULIANG = xitonginformation.getGoodsCoun()+"";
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
	 * Created in onCreateView, started in onResume and stopped in onPause.
	 */
	LocationClient mLocClient;
	/**
	 * Cleared after the first fix, so the reload happens once per fragment instance.
	 */
	private boolean isFirst = true;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	CompoundButton.OnCheckedChangeListener radioButtonListener;
	Button requestLocButton;
	/**
	 * An inner-class instance, so it can write this fragment's coordinate fields directly.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	// 定位监听
	public class MyLocationListenner implements BDLocationListener {
		/**
		 * Called for each fix at the scan interval set in onCreateView.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, leaving the earlier coordinates in place.
			if (location == null)
				return;
				// Each coordinate is kept both as a double and as a string for the requests.
				double lat=location.getLatitude();
				latitude = lat;
				JINGDU =   lat+"";
				Log.e("维度=", latitude+"");
				double lng=location.getLongitude();
				longitude = lng;
				WEIDU =  lng+"";
				Log.e("经度=", longitude+"");
				// Only the first fix reloads the areas and the count, since the count request
				// needs coordinates; later fixes only update the fields that the next request or
				// tile tap reads.
				if (isFirst) {
					getAreas();
					many();
					isFirst = false;
				}
		}
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	

	
}
