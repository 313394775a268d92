/*
 * Shows the detail page for one offer passed in under the intent extra "entity", with its big
 * image, address, like button and comment list. onCreate only reads the offer ID and shows a
 * progress dialog, and getDetail then asks the server for the detail. Only when that response
 * arrives does the page set its layout, bind its views, wire its listeners and fill the fields, so
 * every view field stays null until then. Liking, posting a comment and loading comments each send
 * one request through NewSender, switch back through MyPost.post and share the single dialog
 * field. A posted comment triggers a fresh comment load, which rebuilds the list.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Putongyouhui;
import com.example.yiqi_kaluo.entity.Putongyouhui_xiangqing;
import com.example.yiqi_kaluo.entity.Xinxi_huoqv;
import com.example.yiqi_kaluo.entity.Xinxi_shangchuan;
import com.example.yiqi_kaluo.entity.dianzan_1_2;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Putongyouhui_1xiangqing;
import com.example.yiqi_kaluo.network.Xinxi_huoqv1;
import com.example.yiqi_kaluo.network.Xinxi_shangchuan1;
import com.example.yiqi_kaluo.network.dianzan_1_2_d;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.RoundImageView;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.CollapsibleTextView;
import com.example.yiqi_kaluo.util.ProgressDialog;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

//优惠专拔页面
public class My2_one_privilege_zb_Activity extends BaseActivity{
	private TextView tvyouhuixinxifanhui;/*优惠信息返回*/
	private ImageView two2tu;/*大图*/
	private TextView two2huodongxinxi;/*活动信息*/
	private TextView dianpuming;/*店铺名*/
	private TextView tvjvli1;/*距离*/
	private RadioButton tvdianzan3;/*点赞*/
	private Button tvpinglun3;/*评论*/
	private TextView tvpinglun1;/*评论*/
	private TextView pinglun_4;/*修改*/
	private LinearLayout fenxiangdashikuang;/*分享*/
	private LinearLayout xiaoxixiala;/*消息下拉*/ 
	private ImageView dianpu_jiantou;/*店铺箭头*/
	private CollapsibleTextView tvyouhuitiaojian,tvyouhuijianjie,tvshangjiajianjie;
	private TextView youhui_dizhi;/*优惠地址*/
	private LinearLayout youhuixinxi_pinglun;/*评论列表*/
	private String YOUHUIXINXI_ID,DIZHI,JING_DU,WEI_DU;/*id*/
	private RelativeLayout gpsdingwei;/*定位*/
	AnimationDrawable anim = null;/*动画*/
	DisplayImageOptions options;
	private Putongyouhui_xiangqing detail;
	private ProgressDialog dialog;
	private String dianzanshifu;
	private Putongyouhui entity;
	private ImageView ttouxiang;/*用户头像*/
	private TextView tmingzi;/*用户名字*/
	private ImageView tnannv;/*用户男女*/
	private TextView tdengji;/*用户等级*/
	private TextView tshijian;/*时间*/
	private LinearLayout commentBar;
	private LinearLayout commentInputPanel;
	private TextView youhui_fabiao;
	private EditText youhui_pinglunleirong;
	private Xinxi_shangchuan youhuipinlun;
	private dianzan_1_2 dianzan;
	private ArrayList<Xinxi_huoqv> hqyouhuipinglun = new ArrayList<Xinxi_huoqv>();
	/**
	 * No layout is set here: setContentView waits for the detail response in getDetail, so the
	 * title can still be turned off first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	   
	    // The caller must put a Putongyouhui under "entity", or the ID lookup on the next line
	    // throws.
	    entity = (Putongyouhui) getIntent().getSerializableExtra("entity");
	    YOUHUIXINXI_ID = entity.getIntelligenceID();
	    // The dialog is created here and shown again by getDetail, acquire, uploading and praise,
	    // each of which dismisses it in both success and error.
	    dialog = ProgressDialog.showDialog(this);
		getDetail();
	}
	/**
	 * Fills the header from the offer passed in the intent, not from the server detail. It needs
	 * initview, options and anim to be set first, which getDetail does before calling it.
	 */
	private void initdata(){
		
		dianpuming.setText(entity.getYHTypeMemo());
	    two2huodongxinxi.setText(entity.getUserName());
	    String pinglun = entity.getAddress();
		dianzanshifu = entity.getIsPraise();
	   // Only the exact string "1" counts as already liked, and getIsPraise must not return null
	   // here.
	   if (dianzanshifu.equals("1")) {
			tvdianzan3.setClickable(false);/*已点赞不可再点*/
	    tvdianzan3.setChecked(true);
	}
	    // Both branches clear pinglun_4. An empty address leaves tvpinglun1 blank, and otherwise
	    // it shows the address.
	    if (pinglun.equals("")) {
	    	tvpinglun1.setText("");
			pinglun_4.setText("");
		}else {
			tvpinglun1.setText(entity.getAddress());
			pinglun_4.setText("");
		}
/*大图显示*/
	    if (!ValidateUtil.isNull(entity.getPhotoPath())) {
			// PhotoPath is a comma-separated list, and only its first entry is shown, so
			// "a.jpg,b.jpg" loads only a.jpg.
			String[] arr = entity.getPhotoPath().split(",");
			// Each "../" becomes "/", and full-width commas are dropped before the name is joined
			// to the base address, so "../up/1.jpg" becomes "/up/1.jpg".
			String photoUrl = "http://server.example/photos/"+arr[0].replace("../", "/").replace("，", "");
			// The listener runs the loading animation on the image background while the download
			// is in progress and stops it on failure, completion or cancel.
			ImageLoader.getInstance().displayImage(photoUrl, two2tu,options,new ImageLoadingListener(){
				@Override
				public void onLoadingStarted(String imageUri, View view) {
		    		/*加载前*/
					anim.start();
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		    		/*加载失败*/
					anim.stop();
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		    		/*加载结束*/
					anim.stop();
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
		    		/*加载取消*/
					anim.stop();
				}} );
		}
	}
	private void initmapdata(){
	
	}
	
	/**
	 * Must run after setContentView, since findViewById returns null while no layout with these
	 * IDs is set.
	 */
	private void initview(){
		two2tu = (ImageView)findViewById(R.id.two2tu);
		/*优惠信息返回*/
		tvyouhuixinxifanhui = (TextView)findViewById(R.id.tvyouhuixinxifanhui);
		/*距离*/
		tvjvli1 = (TextView)findViewById(R.id.tvjvli1);
		/*点赞*/
		tvdianzan3 = (RadioButton)findViewById(R.id.tvdianzan3);
		/*评论*/
		tvpinglun3 = (Button)findViewById(R.id.tvpinglun3);
		/*店铺名*/
		dianpuming = (TextView)findViewById(R.id.dianpuming);
		two2huodongxinxi = (TextView)findViewById(R.id.two2huodongxinxi);
		/*评论*/
		tvpinglun1 = (TextView)findViewById(R.id.tvpinglun1);
		pinglun_4 = (TextView)findViewById(R.id.pinglun_4);
		/*分享*/
		fenxiangdashikuang = (LinearLayout)findViewById(R.id.fenxiangdashikuang);
		gpsdingwei = (RelativeLayout)findViewById(R.id.gpsdingwei);
		/*优惠条件*/
		tvyouhuitiaojian = (CollapsibleTextView)findViewById(R.id.tvyouhuitiaojian);
		/*优惠简介*/
		tvyouhuijianjie = (CollapsibleTextView)findViewById(R.id.tvyouhuijianjie);
		/*商家简介*/
		tvshangjiajianjie = (CollapsibleTextView)findViewById(R.id.tvshangjiajianjie);
		/*优惠地址*/
		youhui_dizhi = (TextView)findViewById(R.id.youhui_dizhi);
		/*消息列表*/
		youhuixinxi_pinglun = (LinearLayout)findViewById(R.id.youhuixinxi_pinglun);
		xiaoxixiala = (LinearLayout)findViewById(R.id.xiaoxixiala);
		dianpu_jiantou = (ImageView)findViewById(R.id.dianpu_jiantou);
		// commentBar and commentInputPanel swap visibility with each other in Click and
		// dispatchKeyEvent.
		commentBar = (LinearLayout)findViewById(R.id.a4);/*底部*/
		commentInputPanel = (LinearLayout)findViewById(R.id.pl2);/*发布*/
		youhui_fabiao = (TextView) findViewById(R.id.youhui_fabiao);/*发表*/
		youhui_pinglunleirong = (EditText) findViewById(R.id.youhui_pinglunleirong);/*评论内容*/
	}
	
	/**
	 * Must run after initview, because each listener is set on a bound view.
	 */
	private void Click(){
		tvyouhuixinxifanhui.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});
		gpsdingwei.setOnClickListener(new View.OnClickListener() {/*定位*/
					@Override
					public void onClick(View v) {
						// The map page opens only when the address view has text, and it receives
						// DIZHI and the two coordinate extras.
						if(!ValidateUtil.isNull(youhui_dizhi.getText().toString())){
							Intent intent = new Intent();
				    		intent.putExtra("DIZHI",DIZHI);
				    		intent.putExtra("JING_DU",JING_DU );
				    		intent.putExtra("WEI_DU",WEI_DU);
				    		Log.e("地址+",DIZHI);
				    		intent.setClass(My2_one_privilege_zb_Activity.this,MAP_ditu_Activity.class);
				            startActivity(intent);
				    	}
					}
				});
		// Each tap flips the comment list between shown and hidden, and the arrow image follows
		// the list's state.
		xiaoxixiala.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (youhuixinxi_pinglun.getVisibility() == View.VISIBLE) {
					dianpu_jiantou.setBackgroundResource(R.drawable.xia);
					youhuixinxi_pinglun.setVisibility(View.GONE);
				}else{
					youhuixinxi_pinglun.setVisibility(View.VISIBLE);
					dianpu_jiantou.setBackgroundResource(R.drawable.shang);
				}
			}});
		tvdianzan3.setOnClickListener(new View.OnClickListener() {/* 点赞 */
					@Override
					public void onClick(View v) {
						// Liking and commenting both need a logged-in user ID, and without one
						// only a toast appears.
						if (ValidateUtil.isNull(getUserId_2())) {
							showToast("请登录");
						} else {
							// Locked and checked before the request goes out, so repeat taps send
							// nothing. A failed request unlocks it again.
							tvdianzan3.setClickable(false);
							tvdianzan3.setChecked(true);
							praise();
						}
					}
				});
		tvpinglun3.setOnClickListener(new View.OnClickListener() {/* 评论 */
					@Override
					public void onClick(View v) {
						if (ValidateUtil.isNull(getUserId_2())) {
							showToast("请登录");
						} else {
							// The input panel opens only from the bar, so a second tap while the
							// panel is open does nothing.
							if(commentBar.getVisibility() == View.VISIBLE){
								commentBar.setVisibility(View.GONE);
								commentInputPanel.setVisibility(View.VISIBLE);
							}
						}
					}
				});
		youhui_fabiao.setOnClickListener(new View.OnClickListener() {/* 发表 */
					@Override
					public void onClick(View v) {
						if (ValidateUtil.isNull(youhui_pinglunleirong.getText()
								.toString())) {
							showToast("内容不能为空");
						} else {
							// The panel closes before the request is sent, and the typed text
							// stays in the edit field.
							if (commentInputPanel.getVisibility() == View.VISIBLE) {
								commentInputPanel.setVisibility(View.GONE);
								commentBar.setVisibility(View.VISIBLE);
							}
							uploading();
						}
					}
				});
	}
	
	/*优惠详情*/
	private void getDetail(){
		// On error only the toast appears and no layout is set, so the page stays without its
		// views.
		dialog.show();
		// Sends the offer ID, an empty second field and the user ID, which may be empty for
		// guests.
		Putongyouhui_1xiangqing message = new Putongyouhui_1xiangqing(YOUHUIXINXI_ID,"",getUserId_2());	
		new NewSender().send(message, new RequestListener<Putongyouhui_xiangqing>(){
			@Override
			public void onReceived(
					final BaseResultEntity<Putongyouhui_xiangqing> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {					
					@Override
					public void run() {
						dialog.dismiss();
						// Layout, view binding and listeners are set in this order, since each
						// step needs the one before it.
						setContentView(R.layout.my2_one_privilege_log);
						initview();
						Click();
						/*大图加载动画*/
				    	// The background of two2tu in my2_one_privilege_log must be an
				    	// AnimationDrawable. The image listener in initdata starts and stops it.
				    	anim = (AnimationDrawable)two2tu.getBackground();
						//定义缓存信息
						options=new DisplayImageOptions.Builder()
							.showStubImage(R.anim.loading_anim)
							.showImageForEmptyUri(R.anim.loading_anim)/*加载动画*/
							.cacheInMemory()/*启用内存缓存*/
							.cacheOnDisc()/*启动SD缓存*/
							.displayer(new RoundedBitmapDisplayer(5))
							.build();
						// Runs after options and anim are set, because initdata passes options to
						// the image loader and its listener uses anim. acquire starts the comment
						// load while the dialog just dismissed is shown again.
						acquire();
						initdata();
						detail=result.getRespSingResult();
						// BrandName goes into the conditions view and YHTypeMemo into the intro
						// view. initdata also puts the entity's YHTypeMemo in the shop name.
						tvyouhuitiaojian.setDesc(detail.getBrandName(),TextView.BufferType.NORMAL);
						tvyouhuijianjie.setDesc(detail.getYHTypeMemo(),TextView.BufferType.NORMAL);
						youhui_dizhi.setText(detail.getAddress());
						// DIZHI is read only by the map click handler, which needs the address
						// from this response.
						DIZHI = detail.getAddress();
					}
				});				
			}
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {/*结束*/
					@Override
					public void run() {
						dialog.dismiss();
						showToast("加载失败");
					}
				});
			}	
		});		
	}
	
	/* 为编辑框隐藏的方法 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consume;
		// While the input panel is open, the first back press only closes it and is consumed.
		// Otherwise the key is handled as usual and may leave the page. The panel is null until the
		// detail response has set the layout.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& commentInputPanel != null
				&& commentInputPanel.getVisibility() == View.VISIBLE) {
			commentInputPanel.setVisibility(View.GONE);
			commentBar.setVisibility(View.VISIBLE);
			consume = true;
		} else {
			consume = super.dispatchKeyEvent(event);
		}
		return consume;
	}
	/* 上传信息方法 */
	private void uploading() {
		// Posts the typed text with an empty fourth field. On success it reloads the whole comment
		// list through acquire instead of adding one row.
		dialog.show();
		Xinxi_shangchuan1 scxinxi = new Xinxi_shangchuan1(YOUHUIXINXI_ID,
				getUserId_2(), youhui_pinglunleirong.getText().toString(), "");
		new NewSender().send(scxinxi,
				new RequestListener<Xinxi_shangchuan>() {
					@Override
					public void onReceived(
							final BaseResultEntity<Xinxi_shangchuan> result,
							IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								youhuipinlun = result.getRespSingResult();
								showToast("评论成功");
								acquire();
							}
						});
					}
					@Override
					public void onError(Exception e, IRequest<?> message) {
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("评论失败");
							}
						});
					}
				});
	}
	/* 获取信息方法 */
	private void acquire() {
		// Fetches every comment for this offer, with an empty second field, and hands the list to
		// showComments. On error only the dialog closes and the old rows stay.
		dialog.show();
		Xinxi_huoqv1 hqxinxi = new Xinxi_huoqv1(YOUHUIXINXI_ID,"");/* 参数 */
		new NewSender().send(hqxinxi, new RequestListener<Xinxi_huoqv>() {
			@Override
			public void onReceived(final BaseResultEntity<Xinxi_huoqv> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// The response list is cast to ArrayList, so it must be one at runtime.
						hqyouhuipinglun = (ArrayList<Xinxi_huoqv>) result
								.getRespResult();
						showComments();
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
	/*显示调用数据*/
	private void showComments() {
		// Clearing first stops a reload from stacking rows, so three comments plus one new one
		// give four rows, not seven.
		youhuixinxi_pinglun.removeAllViews();
		for(int i=0;i<hqyouhuipinglun.size();i++){
			/*定义显示数据*/
			View convertView = LayoutInflater.from(My2_one_privilege_zb_Activity.this).inflate(R.layout.sui_youhuixinxileirong_sui,null);
			RoundImageView yonghutu = (RoundImageView) convertView.findViewById(R.id.yonghutu);
			TextView mingzi = (TextView) convertView.findViewById(R.id.mingzi);
			TextView dengji = (TextView) convertView.findViewById(R.id.dengji);
			TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
			Xinxi_huoqv guanli = hqyouhuipinglun.get(i);
			// Avatars load with the loader's default options, not the rounded, cached options
			// built for the big image.
			ImageLoader.getInstance().displayImage(guanli.getPhoto2(), yonghutu);
			mingzi.setText(guanli.getUserName());
			dengji.setText(guanli.getGroupDesc());
			neirong.setText(guanli.getContent());
			youhuixinxi_pinglun.addView(convertView);
		}
	}
	/* 点赞 */
	private void praise() {
		// The click handler has already locked and checked the button. Success leaves it that way,
		// and the error branch below undoes both.
		dialog.show();
		dianzan_1_2_d zan = new dianzan_1_2_d(YOUHUIXINXI_ID,
				getUserId_2());
		new NewSender().send(zan, new RequestListener<dianzan_1_2>() {
			@Override
			public void onReceived(final BaseResultEntity<dianzan_1_2> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						dianzan = result.getRespSingResult();
						showToast("点赞成功");
					}
				});
			}
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// Unlocking and unchecking lets the user try again after a failed request.
						tvdianzan3.setClickable(true);
						tvdianzan3.setChecked(false);
						showToast("点赞失败");
					}
				});
			}
		});
	}
}
