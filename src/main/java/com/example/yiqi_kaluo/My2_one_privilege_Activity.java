/*
 * Shows the detail screen for one discount offer. It reads a serialized Youhuixinxi from the
 * launching Intent, fetches the offer's detail record, and only when that reply arrives sets the
 * layout, binds the views, wires the clicks and fills the fields. Liking, posting a comment and
 * loading comments are also NewSender requests whose callbacks hand their work to MyPost.post.
 * Every request shows the one shared ProgressDialog and every callback dismisses it. Posting a
 * comment triggers a fresh comment fetch, and showComments rebuilds the list from scratch, so all
 * view fields stay null until getDetail's success callback has run.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Xinxi_huoqv;
import com.example.yiqi_kaluo.entity.Xinxi_shangchuan;
import com.example.yiqi_kaluo.entity.Youhuixinxi;
import com.example.yiqi_kaluo.entity.Youhuixinxi_xiangxileirong;
import com.example.yiqi_kaluo.entity.dianzan_1_2;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Xinxi_huoqv1;
import com.example.yiqi_kaluo.network.Xinxi_shangchuan1;
import com.example.yiqi_kaluo.network.Youhuixinxi_xiangxileirong1;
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

//优惠详情
public class My2_one_privilege_Activity extends BaseActivity {
	/**
	 * Like button; it is made unclickable once the offer counts as praised, either from the entity
	 * flag or right after the user taps it.
	 */
	private RadioButton tvdianzan3; //底下的点赞
	private Button tvpinglun3; //底下的评论
	private CollapsibleTextView tvyouhuitiaojian,tvyouhuijianjie,tvshangjiajianjie;
	private RelativeLayout gpsdingwei;//详细地址
	private ImageView two2tu; //图片
	private TextView tvjvli1 , dianpuming , two2huodongxinxi , tvpinglun1;
	private LinearLayout fenxiangdashikuang;
	private TextView youhui_dizhi;//地址
	private LinearLayout youhuixinxi_pinglun;//评论  留下记录位置
	private LinearLayout xiaoxixiala; //下拉关键    收下评论里面的一列表
	private ImageView dianpu_jiantou;
	private TextView tvyouhuixinxifanhui;//返回
	private TextView tmingzi , tdengji , tshijian;
	private ImageView ttouxiang , tnannv;
	
	private LinearLayout bottomBar , pl2; //评论,定义评论显示的一列表 收下也是
	private TextView youhui_fabiao;//发表
	private EditText youhui_pinglunleirong;//评论内容
	
	private ProgressDialog dialog;
	private Youhuixinxi_xiangxileirong detail;
	private Xinxi_shangchuan youhuipinlun;
	private dianzan_1_2 dianzan;
	/**
	 * DIZHI, JING_DU and WEI_DU are copied from the detail record in getDetail and later passed to
	 * MAP_ditu_Activity; dianzanshif holds the entity's isPraise flag.
	 */
	private String YOUHUIXINXI_ID,DIZHI,JING_DU,WEI_DU,dianzanshif;
	/**
	 * Starts empty and is replaced as a whole by each acquire reply, not appended to.
	 */
	private ArrayList<Xinxi_huoqv> hqyouhuipinglun = new ArrayList<Xinxi_huoqv>();
	private Youhuixinxi entity;
	
	/**
	 * options and anim are both built in getDetail's success callback before initdata runs,
	 * because the image listener in initdata calls anim.start and anim.stop.
	 */
	DisplayImageOptions options;
	AnimationDrawable anim = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The caller must put a Youhuixinxi under "entity"; its goods ID keys every request this
		// screen makes.
		entity=(Youhuixinxi)getIntent().getSerializableExtra("entity");
		YOUHUIXINXI_ID = entity.getGoodsID();
		
		// The dialog is created here because getDetail calls dialog.show before any layout exists.
		dialog = ProgressDialog.showDialog(this);
		// No content view is set yet; getDetail's error path only dismisses the dialog.
		getDetail();
		
	}
	/**
	 * Fills the header from the Intent's entity rather than the fetched detail, so distance,
	 * comment count and praise state reflect what the list screen passed in.
	 */
	private void initdata(){
		dianpuming.setText(entity.getMallDesc());
		tvjvli1.setText(entity.getDiscountKm()+"km");
		two2huodongxinxi.setText(entity.getChannelName());
		tvpinglun1.setText(entity.getCommCount());
		dianzanshif = entity.getIsPraise();
		// "1" marks an offer the user already liked; disabling the button keeps the click handler
		// from sending a second like.
		if(dianzanshif.equals("1")){
			tvdianzan3.setClickable(false);
			tvdianzan3.setChecked(true);
		}
		// Only the start and complete callbacks touch the loading animation on the image's
		// background.
		ImageLoader.getInstance().displayImage(entity.getGoodsImageUrl(),two2tu,options,new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						anim.start();
					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						anim.stop();
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
			    });
	}
	private void initmapdata() {
	}
	
	/**
	 * Must run after setContentView(R.layout.my2_one_privilege_log), since every id is looked up
	 * in that layout.
	 */
	private void initview() {		
		two2tu = (ImageView) findViewById(R.id.two2tu);
		tvyouhuixinxifanhui = (TextView) findViewById(R.id.tvyouhuixinxifanhui);
		tvjvli1 = (TextView) findViewById(R.id.tvjvli1);
		tvdianzan3 = (RadioButton) findViewById(R.id.tvdianzan3);
		tvpinglun3 = (Button) findViewById(R.id.tvpinglun3);
		dianpuming = (TextView) findViewById(R.id.dianpuming);
		two2huodongxinxi = (TextView) findViewById(R.id.two2huodongxinxi);
		tvpinglun1 = (TextView) findViewById(R.id.tvpinglun1);
		fenxiangdashikuang = (LinearLayout) findViewById(R.id.fenxiangdashikuang);
		gpsdingwei = (RelativeLayout) findViewById(R.id.gpsdingwei);
	
		tvyouhuitiaojian = (CollapsibleTextView) findViewById(R.id.tvyouhuitiaojian);
		tvyouhuijianjie = (CollapsibleTextView) findViewById(R.id.tvyouhuijianjie);
		tvshangjiajianjie = (CollapsibleTextView) findViewById(R.id.tvshangjiajianjie);
		
		youhui_dizhi = (TextView) findViewById(R.id.youhui_dizhi);
		youhuixinxi_pinglun= (LinearLayout) findViewById(R.id.youhuixinxi_pinglun);
		xiaoxixiala = (LinearLayout) findViewById(R.id.xiaoxixiala);
		dianpu_jiantou = (ImageView) findViewById(R.id.dianpu_jiantou);
		
		// bottomBar (id a4) and pl2, the comment input panel, are shown one at a time; the click
		// handlers and dispatchKeyEvent swap them.
		bottomBar = (LinearLayout) findViewById(R.id.a4);
		pl2 = (LinearLayout) findViewById(R.id.pl2);
		youhui_fabiao = (TextView) findViewById(R.id.youhui_fabiao);
		youhui_pinglunleirong = (EditText) findViewById(R.id.youhui_pinglunleirong);
	}
	private void Click() {
		tvyouhuixinxifanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//调取地图
		gpsdingwei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener exists only after getDetail's callback has finished, by which point
				// DIZHI, JING_DU and WEI_DU have been assigned.
				Intent intent = new Intent();
				intent.putExtra("DIZHI", DIZHI);
				intent.putExtra("JING_DU", JING_DU);
				intent.putExtra("WEI_DU", WEI_DU);
				Log.e("地址+", DIZHI);
				intent.setClass(My2_one_privilege_Activity.this, MAP_ditu_Activity.class);
				startActivity(intent);
			}
		});
		//点击评论下面的征提出来一例表
		xiaoxixiala.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the comment list and flips the arrow drawable to match, treating
				// INVISIBLE the same as GONE.
				if(youhuixinxi_pinglun.getVisibility()==View.VISIBLE){
	 				dianpu_jiantou.setBackgroundResource(R.drawable.xia);
					youhuixinxi_pinglun.setVisibility(View.GONE);
				}else if(youhuixinxi_pinglun.getVisibility() == View.GONE || youhuixinxi_pinglun.getVisibility() == View.INVISIBLE){
					youhuixinxi_pinglun.setVisibility(View.VISIBLE);
	 				dianpu_jiantou.setBackgroundResource(R.drawable.shang);
				}
			}
		});
		//点击点赞
		tvdianzan3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					// Without a user ID the tap opens Zhuce_Activity instead of liking. Otherwise
					// the button is disabled right away, before the server replies.
					if (ValidateUtil.isNull(getUserId_2())) {
						Intent intent = new Intent();
						intent.setClass(My2_one_privilege_Activity.this, Zhuce_Activity.class);
						startActivity(intent);
					} else {
						praise();
						tvdianzan3.setClickable(false);
					}
			}
		});
		//这个评论类
		tvpinglun3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					if (ValidateUtil.isNull(getUserId_2())) {
						Intent intent = new Intent();
						intent.setClass(My2_one_privilege_Activity.this, Zhuce_Activity.class);
						startActivity(intent);
					} else {
						// Opens the input panel only when the bottom bar is showing, so repeated
						// taps do nothing.
						if(bottomBar.getVisibility() == View.VISIBLE){
							bottomBar.setVisibility(View.GONE);
							pl2.setVisibility(View.VISIBLE);
						}
					}
			}
		});
		//点击发表评论的之后
		youhui_fabiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank input is rejected with a toast; otherwise the panel is closed before
				// uploading.
				if (ValidateUtil.isNull(youhui_pinglunleirong.getText().toString())) {
					showToast("内容不能为空");
				} else {
					if(pl2.getVisibility() == View.VISIBLE){
						pl2.setVisibility(View.GONE);
						bottomBar.setVisibility(View.VISIBLE);
					}
					uploading();//上传评论上去
				}
			}
		});

	}
	//优惠详情内容
	private void getDetail() {
		dialog.show();
		Youhuixinxi_xiangxileirong1 request = new Youhuixinxi_xiangxileirong1(YOUHUIXINXI_ID , "");
		new NewSender().send(request, new RequestListener<Youhuixinxi_xiangxileirong>() {
			@Override
			public void onReceived(
					final BaseResultEntity<Youhuixinxi_xiangxileirong> result,
					final IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// The layout is set only on success, which is why the views stay null
						// until this point.
						setContentView(R.layout.my2_one_privilege_log);
						initview();
						Click();
						
						// Assumes the image view's background in the layout is an
						// AnimationDrawable; the cast fails otherwise.
						anim = (AnimationDrawable) two2tu.getBackground();
						// Stub and empty-URI images use the loading animation, images are cached
						// in memory and on disc, and they are drawn with 5-pixel rounded corners.
						options = new DisplayImageOptions.Builder()
						.showStubImage(R.anim.loading_anim)
						.showImageForEmptyUri(R.anim.loading_anim)
						.cacheInMemory().cacheOnDisc()// 保存图片
						.displayer(new RoundedBitmapDisplayer(5))// 圆角5像素
						.build();
						// Starts the comment request, which shows the shared dialog again; its
						// reply arrives later through its own callback, after the rest of this
						// block.
						acquire();//调取评论
						
						initdata();
						// Only the details, content, address, brand and coordinates come from the
						// fetched record; the header was filled from the entity.
						detail = result.getRespSingResult();
						tvyouhuitiaojian.setDesc(detail.getDetails(), TextView.BufferType.NORMAL);
						tvyouhuijianjie.setDesc(detail.getContent(), TextView.BufferType.NORMAL);
						youhui_dizhi.setText(detail.getAddress());
						DIZHI = detail.getAddress();
						tvshangjiajianjie.setDesc(detail.getBrand(), TextView.BufferType.NORMAL);
						JING_DU =detail.getLng();
						WEI_DU = detail.getLat();
					}
				});

			}

			@Override
			public void onError(Exception e, final IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});

			}
		});
	}
	//当退出系统键时偶取消评路  重新显示出底部评论
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back-key press while the comment panel is open closes the panel, restores the bottom
		// bar and consumes the event. Before the layout exists pl2 is null, so back behaves
		// normally.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK &&  event.getAction() == KeyEvent.ACTION_DOWN){
			if(pl2 != null && pl2.getVisibility()==View.VISIBLE){
				pl2.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	//产生评论
	private void uploading() {
		dialog.show();
		// Sends the offer ID, the current user ID and the typed text.
		Xinxi_shangchuan1 scxinxi = new Xinxi_shangchuan1(YOUHUIXINXI_ID, getUserId_2(), youhui_pinglunleirong.getText().toString() , "");
		new NewSender().send(scxinxi, new RequestListener<Xinxi_shangchuan>() {

			@Override
			public void onReceived(final BaseResultEntity<Xinxi_shangchuan> result,
					final IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// The reply is stored but not inspected; any received reply shows the
						// success toast and reloads the comments.
						youhuipinlun = result.getRespSingResult();
						showToast("评论成功");
						acquire();
					}
				});

			}

			@Override
			public void onError(Exception e, final IRequest<?> message) {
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
	//调出评论
	private void acquire() {
		dialog.show();
		Xinxi_huoqv1 hqxinxi = new Xinxi_huoqv1(YOUHUIXINXI_ID, "");
		new NewSender().send(hqxinxi, new RequestListener<Xinxi_huoqv>() {
			@Override
			public void onReceived(
					final BaseResultEntity<Xinxi_huoqv> result,
					final IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// Unchecked cast of the result list; it replaces the whole current list
						// before the rows are rebuilt.
						hqyouhuipinglun = (ArrayList<Xinxi_huoqv>) result.getRespResult();
						showComments();
					}
				});
			}

			@Override
			public void onError(Exception e, final IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		});
	}
	//产生评论之后进行显示
	private void showComments(){
		// Clears the old rows first so a reload doesn't duplicate comments; an empty list leaves
		// the section blank.
		youhuixinxi_pinglun.removeAllViews();
		for (int i = 0; i < hqyouhuipinglun.size(); i++) {
			
			// One row layout is inflated per comment without a parent and added to
			// youhuixinxi_pinglun afterwards.
			View convertView = LayoutInflater.from(this).inflate(R.layout.sui_youhuixinxileirong_sui, null);
			RoundImageView yonghutu = (RoundImageView) convertView.findViewById(R.id.yonghutu);
			TextView mingzi = (TextView) convertView.findViewById(R.id.mingzi);
			TextView dengji = (TextView) convertView.findViewById(R.id.dengji);
			TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
			Xinxi_huoqv guanli = hqyouhuipinglun.get(i);
			// Avatars load with ImageLoader's default options, not the rounded options used for
			// the offer image.
			ImageLoader.getInstance().displayImage(guanli.getPhoto2(), yonghutu);
			mingzi.setText(guanli.getUserName());
			dengji.setText(guanli.getGroupDesc());
			neirong.setText(guanli.getContent());
			youhuixinxi_pinglun.addView(convertView);
		}
	}
	//点赞
	private void praise() {
		dialog.show();
		dianzan_1_2_d zan = new dianzan_1_2_d(YOUHUIXINXI_ID, getUserId_2());
		new NewSender().send(zan, new RequestListener<dianzan_1_2>() {
			@Override
			public void onReceived(final BaseResultEntity<dianzan_1_2> result, final IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						dianzan = result.getRespSingResult();
						// Code "1" means the like was accepted; any other code shows the server's
						// message instead.
						if(dianzan.getCode().equals("1")){
							showToast("点赞成功");
						}else{
							Toast.makeText(getApplicationContext(), dianzan.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onError(Exception e, final IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		});
	}
}
