/*
 * Shows the detail screen for one offer, read as a serialized entity from the launching intent.
 * onCreate only shows a progress dialog and asks for the detail. When that reply is posted back to
 * the main thread through MyPost, the layout is set, the view fields are bound, the listeners are
 * attached, the comment list is fetched and the texts are filled from both the intent entity and
 * the reply. Until then every view field is null. The praise, comment-upload and comment-fetch
 * requests each go through NewSender, return through MyPost and share the one progress dialog. A
 * successful comment upload fetches the list again, and showComments rebuilds the rows from it.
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

import com.example.yiqi_kaluo.entity.Huoqv_qingbao;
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

public class My2_one_privilege_zb1_Activity extends BaseActivity {

	private ImageView ttouxiang;// 用户头像
	private TextView tmingzi;// 用户名
	private TextView tshijian;// 参加时间
	private RadioButton tvdianzan3;// 点赞
	private Button tvpinglun3;// 评论
	private TextView youhui_dizhi;// 优惠活动地址
	private TextView tdengji;// 个人等级
	private ImageView tnannv;// 用户性别
	private TextView tvpinglun1;// 用户评论第一条
	private TextView pinglun_4;// 用户评论第二条
	private ImageView dianpu_jiantou;// 小消息下拉箭头
	private EditText youhui_pinglunleirong;// 小消息评论内容
	private LinearLayout commentBar;
	private LinearLayout commentEditLayout;
	private ProgressDialog dialog;
	/**
	 * DIZHI is filled from the detail reply's address. It is passed to the map screen together
	 * with JING_DU and WEI_DU under the same key names.
	 */
	private String DIZHI;
	private String JING_DU;
	private String WEI_DU;
	private RelativeLayout gpsdingwei;
	private Huoqv_qingbao entity;
	/**
	 * This is the praise state string from the intent entity. Only the value "1" locks and checks
	 * the praise button in initdata.
	 */
	private String dianzanshifu;
	private LinearLayout fenxiangdashikuang;// 分享到自己的集团圈
	private Xinxi_shangchuan youhuipinlun;// 评论部分
	/**
	 * The offer id is taken from the entity in onCreate. The detail, comment-fetch, comment-upload
	 * and praise requests are all keyed by it.
	 */
	private String YOUHUIXINXI_ID;
	private LinearLayout xiaoxixiala;// 小消息下拉
	private TextView tvyouhuixinxifanhui;// 优惠信息返回键
	private ImageView two2tu;// 优惠块背景和图
	/**
	 * This is the background of two2tu, set in the detail reply. It runs while the offer image
	 * loads and is stopped on every end state of the load.
	 */
	AnimationDrawable anim = null;
	private TextView two2huodongxinxi;// 优惠信息人
	private CollapsibleTextView tvyouhuitiaojian;// 优惠条件
	private CollapsibleTextView tvyouhuijianjie;// 优惠简介
	private CollapsibleTextView tvshangjiajianjie;// 商家简介
	private LinearLayout youhuixinxi_pinglun;// 评论全部总体
	private dianzan_1_2 dianzan;// 点赞
	private Putongyouhui_xiangqing detail;// 优惠1详情
	private TextView tvjvli1;// 距离
	private TextView dianpuming;// 店铺名
	/**
	 * Each comment fetch replaces this list as a whole. showComments builds one row per entry from
	 * it.
	 */
	private ArrayList<Xinxi_huoqv> hqyouhuipinglun = new ArrayList<Xinxi_huoqv>();// 优惠信息获取评论
	private TextView youhui_fabiao;// 优惠发表
	/**
	 * Built once in the detail reply before initdata runs, because initdata passes it to the image
	 * loader.
	 */
	DisplayImageOptions options;// 圆角图片设置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		// The id is read from this entity at once, so every later request uses the offer passed in
		// by the caller.
		entity = (Huoqv_qingbao) intent.getSerializableExtra("entity");
		YOUHUIXINXI_ID = entity.getIntelligenceID();
		// The dialog is created here and shown by getDetail. No layout has been set yet, so the
		// dialog is all the user sees until the detail reply arrives.
		dialog = ProgressDialog.showDialog(this);
		getDetail();
	}

	/**
	 * Fills the header texts, the praise state and the offer image from the intent entity rather
	 * than the server reply. It uses view fields, so it must run after initview.
	 */
	private void initdata() {
		dianpuming.setText(entity.getYHTypeMemo());
		two2huodongxinxi.setText(entity.getUserName());
		String pinglun = entity.getAddress();
		dianzanshifu = entity.getIsPraise();// 点赞状态
		// Any value other than "1" leaves the button clickable and unchecked, so the user can
		// still praise.
		if (dianzanshifu.equals("1")) {
			tvdianzan3.setClickable(false);
			tvdianzan3.setChecked(true);
		}
		// The entity's address goes into the first comment line, and the second line is cleared in
		// both branches. An empty address leaves both lines blank.
		if (pinglun.equals("")) {
			tvpinglun1.setText("");
			pinglun_4.setText("");
		} else {
			tvpinglun1.setText(entity.getAddress());
			pinglun_4.setText("");
		}
		if (!ValidateUtil.isNull(entity.getPhotoPath())) {// 如果有图 加载
			// Only the first entry of a comma-separated photo list is used. For
			// "../a.jpg,../b.jpg", arr[0] is "../a.jpg". That becomes "/a.jpg" after "../" is
			// replaced by "/" and any full-width comma is removed, and it is then appended to the
			// fixed base URL.
			String[] arr = entity.getPhotoPath().split(",");
			String photoUrl = "http://images.example/app/"
					+ arr[0].replace("../", "/").replace("，", "");
			// The listener starts the animation when loading begins and stops it on failure,
			// completion or cancel, so the loading animation ends however the load finishes.
			ImageLoader.getInstance().displayImage(photoUrl, two2tu, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							anim.start();
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							anim.stop();
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							anim.stop();
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
							anim.stop();
						}
					});
		}
	}

	private void initmapdata() {

	}

	/**
	 * findViewById searches the current layout, so this must run after setContentView in the
	 * detail reply. Otherwise every field would be null.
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
		pinglun_4 = (TextView) findViewById(R.id.pinglun_4);
		fenxiangdashikuang = (LinearLayout) findViewById(R.id.fenxiangdashikuang);
		gpsdingwei = (RelativeLayout) findViewById(R.id.gpsdingwei);
		tvyouhuitiaojian = (CollapsibleTextView) findViewById(R.id.tvyouhuitiaojian);
		tvyouhuijianjie = (CollapsibleTextView) findViewById(R.id.tvyouhuijianjie);
		tvshangjiajianjie = (CollapsibleTextView) findViewById(R.id.tvshangjiajianjie);
		youhui_dizhi = (TextView) findViewById(R.id.youhui_dizhi);
		youhuixinxi_pinglun = (LinearLayout) findViewById(R.id.youhuixinxi_pinglun);
		xiaoxixiala = (LinearLayout) findViewById(R.id.xiaoxixiala);
		dianpu_jiantou = (ImageView) findViewById(R.id.dianpu_jiantou);
		// The comment bar and the comment editor are shown one at a time. The comment button, the
		// publish button and the Back key swap them.
		commentBar = (LinearLayout) findViewById(R.id.a4);
		commentEditLayout = (LinearLayout) findViewById(R.id.pl2);
		youhui_fabiao = (TextView) findViewById(R.id.youhui_fabiao);
		youhui_pinglunleirong = (EditText) findViewById(R.id.youhui_pinglunleirong);
	}

	private void Click() {
		tvyouhuixinxifanhui.setOnClickListener(new View.OnClickListener() {// 优惠返回
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		gpsdingwei.setOnClickListener(new View.OnClickListener() {// 点击地址图片运行地图 活动
					@Override
					public void onClick(View v) {
						// The map screen opens only when the displayed address text is non-empty.
						// It stays empty until the detail reply sets it.
						if (!ValidateUtil.isNull(youhui_dizhi.getText()
								.toString())) {
							Intent intent = new Intent();
							intent.putExtra("DIZHI", DIZHI);
							intent.putExtra("JING_DU", JING_DU);
							intent.putExtra("WEI_DU", WEI_DU);
							Log.e("地址+", DIZHI);
							intent.setClass(My2_one_privilege_zb1_Activity.this,
									MAP_ditu_Activity.class);
							startActivity(intent);
						}
					}
				});
		xiaoxixiala.setOnClickListener(new View.OnClickListener() {// 点店铺 显示评论

					@Override
					public void onClick(View v) {

						// The arrow background switches between xia and shang to match whether the
						// comment list is hidden or shown.
						if (youhuixinxi_pinglun.getVisibility() == View.VISIBLE) {// 判断 如果 为 显示 状态 则 为 隐藏
							dianpu_jiantou.setBackgroundResource(R.drawable.xia);
							youhuixinxi_pinglun.setVisibility(View.GONE);
						} else {
							youhuixinxi_pinglun.setVisibility(View.VISIBLE);
							dianpu_jiantou
									.setBackgroundResource(R.drawable.shang);
						}
					}
				});
		tvdianzan3.setOnClickListener(new View.OnClickListener() {// 点赞

					@Override
					public void onClick(View v) {
						// An empty user id from getUserId_2 is treated as not logged in, and the
						// request is not sent.
						if (ValidateUtil.isNull(getUserId_2())) {
							showToast("请登录");
						} else {
							// The button is locked and checked before the request is sent, so
							// repeated taps send nothing more. A failed request unlocks it again.
							tvdianzan3.setClickable(false);
							tvdianzan3.setChecked(true);
							praise();
						}
					}
				});
		tvpinglun3.setOnClickListener(new View.OnClickListener() {// 评论

					@Override
					public void onClick(View v) {
						if (ValidateUtil.isNull(getUserId_2())) {
							showToast("请登录");
						} else {
							// The swap happens only while the bar is visible. A second press while
							// the editor is open does nothing.
							if (commentBar.getVisibility() == View.VISIBLE) {
								commentBar.setVisibility(View.GONE);
								commentEditLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				});
		youhui_fabiao.setOnClickListener(new View.OnClickListener() {// 评论发表

					@Override
					public void onClick(View v) {
						// Empty text is rejected before the editor is hidden. uploading reads the
						// text straight from the EditText, so the text has to stay in it until
						// then.
						if (ValidateUtil.isNull(youhui_pinglunleirong.getText()
								.toString())) {
							showToast("内容不能为空");
						} else {
							if (commentEditLayout.getVisibility() == View.VISIBLE) {
								commentEditLayout.setVisibility(View.GONE);
								commentBar.setVisibility(View.VISIBLE);
							}
							uploading();
						}
					}
				});

	}

	/**
	 * Sends the offer id, an empty string and the user id. On success the reply builds the whole
	 * interface. On failure only a toast is shown, and no layout is ever set.
	 */
	private void getDetail() {
		dialog.show();
		Putongyouhui_1xiangqing message = new Putongyouhui_1xiangqing(
				YOUHUIXINXI_ID, "", getUserId_2());
		new NewSender().send(message, new RequestListener<Putongyouhui_xiangqing>() {

			@Override
			public void onReceived(BaseResultEntity<Putongyouhui_xiangqing> result,
					IRequest<?> message) {

				final BaseResultEntity<Putongyouhui_xiangqing> re = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						// The layout is set here, once, and only after a successful reply.
						// Everything below depends on the views this creates.
						setContentView(R.layout.my2_one_privilege_log);// 显示布局
						initview();// 初始化视图
						Click();// 单击事件
						anim = (AnimationDrawable) two2tu.getBackground();
						options = new DisplayImageOptions.Builder()
								.showStubImage(R.anim.loading_anim)
								.showImageForEmptyUri(R.anim.loading_anim)
								.cacheInMemory().cacheOnDisc()
								.displayer(new RoundedBitmapDisplayer(5))
								.build();
						// This is asynchronous. The comment list is filled later by showComments(),
						// after initdata() has already run.
						acquire();
						initdata();// 初始化数据
						// The reply fills the conditions and introduction texts and the address.
						// The address is kept in DIZHI for the map screen.
						detail = re.getRespSingResult();
						tvyouhuitiaojian.setDesc(detail.getBrandName(),
								TextView.BufferType.NORMAL);
						tvyouhuijianjie.setDesc(detail.getYHTypeMemo(),
								TextView.BufferType.NORMAL);

						youhui_dizhi.setText(detail.getAddress());
						DIZHI = detail.getAddress();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						showToast("加载失败");
					}
				});
			}
		});
	}

	/**
	 * On Back key-down with the editor open, the editor is closed and the bar restored. The event
	 * is consumed so the activity does not finish. Every other key, and Back with the editor
	 * closed, gets the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {// 标题和评论互换
		boolean consume = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// commentEditLayout is null until the detail reply has set the layout.
			if (commentEditLayout != null && commentEditLayout.getVisibility() == View.VISIBLE) {
				commentEditLayout.setVisibility(View.GONE);
				commentBar.setVisibility(View.VISIBLE);
				consume = true;
			} else {
				consume = super.dispatchKeyEvent(event);
			}
		} else {
			consume = super.dispatchKeyEvent(event);
		}
		return consume;
	}

	/**
	 * Sends the offer id, the user id, the typed text and an empty string. On success the comment
	 * list is fetched again, so the new comment appears in the rebuilt rows.
	 */
	private void uploading() {
		dialog.show();
		Xinxi_shangchuan1 scxinxi = new Xinxi_shangchuan1(YOUHUIXINXI_ID,
				getUserId_2(), youhui_pinglunleirong.getText().toString(), "");
		new NewSender().send(scxinxi, new RequestListener<Xinxi_shangchuan>() {

			@Override
			public void onReceived(BaseResultEntity<Xinxi_shangchuan> result,
					IRequest<?> message) {
				final BaseResultEntity<Xinxi_shangchuan> re = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						// The single result of the upload is stored. The toast and the refetch
						// follow whatever it contains.
						youhuipinlun = re.getRespSingResult();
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

	/**
	 * Fetches every comment for this offer. The second request argument is an empty string. An
	 * error only closes the dialog and leaves the current rows in place.
	 */
	private void acquire() {
		// The dialog is shown again here. When called from getDetail(), it reappears just after the
		// detail dialog closes.
		dialog.show();
		Xinxi_huoqv1 hqxinxi = new Xinxi_huoqv1(YOUHUIXINXI_ID, "");
		new NewSender().send(hqxinxi, new RequestListener<Xinxi_huoqv>() {

			@Override
			public void onReceived(BaseResultEntity<Xinxi_huoqv> result,
					IRequest<?> message) {
				final BaseResultEntity<Xinxi_huoqv> re = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						// The reply's list result replaces the previous list before the rows are
						// rebuilt.
						hqyouhuipinglun = (ArrayList<Xinxi_huoqv>) re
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

	/**
	 * Removes the old rows first, so a refetch after posting replaces the rows instead of adding
	 * them twice. An empty list leaves the container empty.
	 */
	private void showComments() {// 优惠评论自动添加
		youhuixinxi_pinglun.removeAllViews();
		for (int i = 0; i < hqyouhuipinglun.size(); i++) {
			// Each comment gets its own inflated row, added in list order. The name, level and
			// content are set from that comment.
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.sui_youhuixinxileirong_sui, null);
			RoundImageView yonghutu = (RoundImageView) convertView
					.findViewById(R.id.yonghutu);
			TextView mingzi = (TextView) convertView.findViewById(R.id.mingzi);
			TextView dengji = (TextView) convertView.findViewById(R.id.dengji);
			TextView neirong = (TextView) convertView
					.findViewById(R.id.neirong);
			Xinxi_huoqv guanli = hqyouhuipinglun.get(i);
			// Avatars are loaded without the rounded options, so the loader's defaults apply.
			ImageLoader.getInstance().displayImage(guanli.getPhoto2(), yonghutu);
			mingzi.setText(guanli.getUserName());
			dengji.setText(guanli.getGroupDesc());
			neirong.setText(guanli.getContent());
			youhuixinxi_pinglun.addView(convertView);
		}

	}

	/**
	 * Sends the offer id and the user id. On success the button stays checked and locked. On error
	 * it is unlocked and unchecked, so the user can try again.
	 */
	private void praise() {// 点赞
		dialog.show();
		dianzan_1_2_d zan = new dianzan_1_2_d(YOUHUIXINXI_ID, getUserId_2());
		new NewSender().send(zan, new RequestListener<dianzan_1_2>() {

			@Override
			public void onReceived(BaseResultEntity<dianzan_1_2> result,
					IRequest<?> message) {
				final BaseResultEntity<dianzan_1_2> re = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						dianzan = re.getRespSingResult();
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
						tvdianzan3.setClickable(true);
						tvdianzan3.setChecked(false);
						showToast("点赞失败");
					}
				});
			}
		});
	}
}
