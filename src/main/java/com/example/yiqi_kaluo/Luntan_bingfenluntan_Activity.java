/*
 * Shows one forum post received through the intent extra "entity" and lets the user collect it,
 * like it, comment on it and reply to single comments, with each comment drawn together with its
 * nested replies. onCreate binds the views, wires the listeners, fills in the post, then fetches
 * comments. Every request goes through NewSender with a RequestListener whose callbacks hand their
 * work to MyPost.post before touching views. Fetched comments are stored in the comments field,
 * and showComments rebuilds comment_page from that list, sending one reply request per comment.
 * Panels l4 and l5 swap between the action row and the comment input, and the back key closes open
 * panels before leaving.
 */
package com.example.yiqi_kaluo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.entity.JS_comment;
import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.entity.Zi_pinglunhuiqv;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Dianzan;
import com.example.yiqi_kaluo.network.JS_comment1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.PLtiezi;
import com.example.yiqi_kaluo.network.ShouCangtiezi;
import com.example.yiqi_kaluo.network.Z_PLtiezi1;
import com.example.yiqi_kaluo.network.Zi_pinglunhuiqv1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.FixGridLayout;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Luntan_bingfenluntan_Activity extends BaseActivity {
	private TextView tieziguanlifanhui, luntanmingzi, tvzhuti2, tvleirong2, luntanshijian,fabiao;
	private ImageView luntannannv, touxiang2;
	private Button bpinglun;
	private RadioButton bdianjian, bshoucang;
	private LinearLayout l4, l5, comment_page, pinglundetiezi, fenxingyincangkuang, txwbfenxiang, pyqfenxiang,
					qqfenxing, kjfenxing, wxfenxiang, wbfenxiang;
	private EditText pinglunleirong;
	private FixGridLayout tutu_;
	/**
	 * Both flags take the post's isPraise/isCollect values, where "1" means the current user
	 * already liked or collected it.
	 */
	private String DIANzan = "";
	private String Shoucang = "";
	/**
	 * These three are copied from the first comment of each successful fetch and stay unset while
	 * the list is empty.
	 */
	private String zi_huoqvID;
	private String TZID;
	private String ID1;
	private String ID2;
	/**
	 * Overwritten by every reply response from showComments, so after several responses it holds
	 * whichever list arrived last.
	 */
	private ArrayList<Zi_pinglunhuiqv> zihuo = new ArrayList<Zi_pinglunhuiqv>();
	private ArrayList<JS_comment> comments = new ArrayList<JS_comment>();
	/**
	 * One reply box per drawn comment, in the same order as comments; cleared at the start of each
	 * redraw.
	 */
	private ArrayList<View> pinglunkuang = new ArrayList<View>();
	private Luntantiezi entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.luntan_bingfanluntan_log);
		// Every later method dereferences entity, so the extra must be a Luntantiezi.
		entity = ((Luntantiezi) getIntent().getSerializableExtra("entity"));
		// initview must run first because Click and initdata use the fields it assigns.
		initview();
		Click();
		initdata();
		getcomment();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so on first launch this draws an empty list until
		// getcomment's response arrives; it also redraws when the screen returns to the
		// foreground.
		showComments();
	}

	@SuppressLint("NewApi")
	private void initdata() {
		luntanmingzi.setText(entity.getUserName());
		luntanshijian.setText(entity.getPushDate());
		tvleirong2.setText(entity.getContent());
		tvzhuti2.setText(entity.getTitle());
		Shoucang = entity.getIsCollect();
		// Disabling the button when the value is "1" blocks a second collect request; any other
		// value leaves it usable.
		if (Shoucang.equals("1")) {
			bshoucang.setClickable(false);
			bshoucang.setChecked(true);
		}
		DIANzan = entity.getIsPraise();
		if (DIANzan.equals("1")) {
			bdianjian.setClickable(false);
			bdianjian.setChecked(true);
		}
		ImageLoader.getInstance().displayImage(entity.getPhoto(), touxiang2);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Cells are a quarter of the screen width, e.g. 1080 px wide gives 270 px by 270 px cells,
		// four per row.
		tutu_.setmCellHeight(metric.widthPixels / 4);// 设置格子的宽度和高度
		tutu_.setmCellWidth(metric.widthPixels / 4);
		tutu_.removeAllViews();
		// imageUrl is a comma-separated list of file names; "a.jpg,b.jpg" yields two image views,
		// each loaded from the upload prefix plus its name.
		if (!ValidateUtil.isNull(entity.getImageUrl())) {
			String[] arr = entity.getImageUrl().split(",");
			for (int i = 0; i < arr.length; i++) {
				ImageView im = new ImageView(this);// 图片
				im.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				// The 10 px right padding keeps gaps between neighbouring images.
				im.setPadding(0, 0, 10, 0);
				ImageLoader.getInstance().displayImage("http://forum-images.example/uploads/" + arr[i],
								im);
				tutu_.addView(im);
			}
		}
		TZID = entity.getTopicID();
		// "1" shows the girl icon, "0" the boy icon; any other value leaves the background as set
		// in the layout.
		if (entity.getSex().equals("1")) {
			luntannannv.setBackground(getResources().getDrawable(R.drawable.girl));
		} else if (entity.getSex().equals("0")) {
			luntannannv.setBackground(getResources().getDrawable(R.drawable.boy));
		}
	}

	private void initview() {
		tieziguanlifanhui = (TextView) findViewById(R.id.tieziguanlifanhui);
		luntanmingzi = (TextView) findViewById(R.id.luntanmingzi);
		luntannannv = (ImageView) findViewById(R.id.luntannannv);
		touxiang2 = (ImageView) findViewById(R.id.touxiang2);
		luntanshijian = (TextView) findViewById(R.id.luntanshijian);
		tvzhuti2 = (TextView) findViewById(R.id.tvzhuti2);
		tvleirong2 = (TextView) findViewById(R.id.tvleirong2);
		comment_page = (LinearLayout) findViewById(R.id.comment_page);
		pinglundetiezi = (LinearLayout) findViewById(R.id.pinglundetiezi);
		tutu_ = (FixGridLayout) findViewById(R.id.tutu_);
		bdianjian = (RadioButton) findViewById(R.id.bdianjian);
		bpinglun = (Button) findViewById(R.id.bpinglun);
		bshoucang = (RadioButton) findViewById(R.id.bshoucang);
		l5 = (LinearLayout) findViewById(R.id.l5);
		l4 = (LinearLayout) findViewById(R.id.l4);
		pinglunleirong = (EditText) findViewById(R.id.pinglunleirong);
		fabiao = (TextView) findViewById(R.id.fabiao);
		fenxingyincangkuang = (LinearLayout) findViewById(R.id.fenxingyincangkuang);
		qqfenxing = (LinearLayout) findViewById(R.id.qqfenxing);
		kjfenxing = (LinearLayout) findViewById(R.id.kjfenxing);
		pyqfenxiang = (LinearLayout) findViewById(R.id.pyqfenxiang);
		txwbfenxiang = (LinearLayout) findViewById(R.id.txwbfenxiang);
		wbfenxiang = (LinearLayout) findViewById(R.id.wbfenxiang);
		wxfenxiang = (LinearLayout) findViewById(R.id.wxfenxiang);
	}

	public void Click() {
		tieziguanlifanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The button is disabled as soon as the request is sent, whatever the server answers, so
		// this screen sends at most one collect request.
		bshoucang.setOnClickListener(new OnClickListener() {// 收藏

					@Override
					public void onClick(View v) {
						getsubmit();
						bshoucang.setClickable(false);
					}
				});
		// Same pattern as collecting: one like request, then the button stops responding.
		bdianjian.setOnClickListener(new OnClickListener() {// 点赞

					@Override
					public void onClick(View arg0) {
						getsubmit2();
						bdianjian.setClickable(false);
					}
				});
		bpinglun.setOnClickListener(new OnClickListener() {// 评论小别页

					@Override
					public void onClick(View v) {
						// Opens the comment input only when the action row is showing.
						if (l4.getVisibility() == View.VISIBLE) {
							l4.setVisibility(View.GONE);
							l5.setVisibility(View.VISIBLE);
						}
					}
				});
		fabiao.setOnClickListener(new OnClickListener() {// 发表

					@Override
					public void onClick(View v) {
						// Only an exactly empty field is rejected; text made of spaces is sent.
						if (pinglunleirong.getText().toString().equals("")) {
							showToast("内容不能为空");
						} else {
							getsubmit1();
							// The panels swap back right after sending, without waiting for the
							// server's answer, and the typed text stays in the field.
							if (l5.getVisibility() == View.VISIBLE) {
								l5.setVisibility(View.GONE);
								l4.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	// 收藏帖子
	private void getsubmit() {
		// Sends the current user id and the post's topic id; a response code of "1" counts as
		// success, any other code shows the server's message.
		ShouCangtiezi cloudRequest = new ShouCangtiezi(getUserId_2(), entity.getTopicID());
		new NewSender().send(cloudRequest, new RequestListener<Denglu>() {

			@Override
			public void onReceived(BaseResultEntity<Denglu> result, IRequest<?> message) {
				final BaseResultEntity<Denglu> result1 = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Denglu baseEntity = result1.getRespSingResult();
						if (baseEntity.getCode().equals("1")) {
							showToast("收藏成功");
						} else {
							Toast.makeText(getApplicationContext(), baseEntity.getMessage(),
											Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				final Exception e1 = e;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	// 发表帖子评论
	private void getsubmit1() {
		// On success getcomment is called again, so the new comment appears through a fresh fetch
		// and redraw.
		PLtiezi cloudRequest = new PLtiezi(TZID, getUserId_2(), pinglunleirong.getText().toString());
		new NewSender().send(cloudRequest, new RequestListener<Denglu>() {

			@Override
			public void onReceived(BaseResultEntity<Denglu> result, IRequest<?> message) {
				final BaseResultEntity<Denglu> result1 = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Denglu baseEntity = result1.getRespSingResult();
						if (baseEntity.getCode().equals("1")) {
							showToast("评论上传成功");
							getcomment();
						} else {
							Toast.makeText(getApplicationContext(), baseEntity.getMessage(),
											Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				final Exception e1 = e;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	// 获取评论模块内容
	private void getcomment() {
		// The second argument is passed as an empty string.
		JS_comment1 cloudRequest = new JS_comment1(entity.getTopicID(), "");
		new NewSender().send(cloudRequest, new RequestListener<JS_comment>() {

			@Override
			public void onReceived(BaseResultEntity<JS_comment> result, IRequest<?> message) {
				final BaseResultEntity<JS_comment> result1 = result;
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// Replaces the whole list; showComments() below redraws from it.
						comments = (ArrayList<JS_comment>) result1.getRespResult();
						// Only the first comment's ids are kept; an empty result skips this and
						// keeps the earlier values.
						if (comments.size() > 0) {
							JS_comment guanli4 = comments.get(0);
							zi_huoqvID = guanli4.getUserID();
							ID1 = guanli4.getID();
							ID2 = guanli4.getTopicID();
						}
						showComments();
					}
				});
			}

			// Failures are dropped silently; the comments already on screen stay as they are.
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
	}

	@SuppressLint("NewApi")
	private void showComments() {
		// Emptying both the box list and the container stops a redraw from stacking copies of
		// earlier comments.
		pinglunkuang.removeAll(pinglunkuang);
		comment_page.removeAllViews();
		for (int i = 0; i < comments.size(); i++) {
			// index is fixed per iteration so each click handler knows which reply box it belongs
			// to.
			final int index = i;
			View convertView = LayoutInflater.from(Luntan_bingfenluntan_Activity.this).inflate(R.layout.sui_comment_pinglun, null);
			final ImageView lingdao_tu = (ImageView) convertView.findViewById(R.id.lingdao_tu);
			final ImageView xingbie_tu = (ImageView) convertView.findViewById(R.id.xingbie_tu);
			final ImageView dengji_tu = (ImageView) convertView.findViewById(R.id.dengji_tu);
			final TextView xingming_ = (TextView) convertView.findViewById(R.id.xingming_);
			final TextView pinglun_dianji = (TextView) convertView.findViewById(R.id.pinglun_dianji);
			final TextView shijian_ = (TextView) convertView.findViewById(R.id.shijian_);
			final TextView neirong_ = (TextView) convertView.findViewById(R.id.neirong_);
			final LinearLayout qiantao_teirong = (LinearLayout) convertView.findViewById(R.id.qiantao_teirong);
			final LinearLayout pinglunkuang_ = (LinearLayout) convertView.findViewById(R.id.pinglunkuang_);
			final EditText personage_comment = (EditText) convertView.findViewById(R.id.personage_comment);
			final TextView zi_fabiao = (TextView) convertView.findViewById(R.id.zi_fabiao);
			// 设置数据
			final JS_comment guanli = comments.get(i);
			ImageLoader.getInstance().displayImage(guanli.getPhoto2(), lingdao_tu);
			ImageLoader.getInstance().displayImage(guanli.getDengjiImage(), dengji_tu);
			xingming_.setText(guanli.getUName());
			shijian_.setText(guanli.getCommentDate());
			neirong_.setText(guanli.getContent());
			if (guanli.getSex().equals("1")) {
				xingbie_tu.setBackground(getResources().getDrawable(R.drawable.girl));
			} else if (guanli.getSex().equals("0")) {
				xingbie_tu.setBackground(getResources().getDrawable(R.drawable.boy));
			}
			// pinglunkuang is filled in the same order as comments, so position j here is the
			// reply box of comment j, which the click handler below relies on.
			pinglunkuang.add(pinglunkuang_);
			pinglun_dianji.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Shows only this comment's reply box and hides every other one, e.g. with
					// three comments, tapping the second shows box 1 and hides boxes 0 and 2.
					for (int j = 0; j < pinglunkuang.size(); j++) {
						Log.e("aaa", index + "");
						Log.e("pinglunkuang.size", pinglunkuang.size() + "");
						if (j == index) {
							pinglunkuang.get(j).setVisibility(View.VISIBLE);
						} else {
							pinglunkuang.get(j).setVisibility(View.GONE);
						}
					}
				}
			});
			// The reply request carries the comment's id, its topic id, the comment author's id,
			// the current user id and the typed text.
			zi_fabiao.setOnClickListener(new OnClickListener() {// 子评论发表
						@Override
						public void onClick(View v) {
							if (ValidateUtil.isNull(personage_comment.getText().toString())) {
								showToast("输入评论类容");
							} else {
								Z_PLtiezi1 cloudRequest = new Z_PLtiezi1(guanli.getID(),
												guanli.getTopicID(), guanli.getUserID(), getUserId_2(), personage_comment.getText().toString());
								new NewSender().send(cloudRequest, new RequestListener<Denglu>() {
									@Override
									public void onReceived(BaseResultEntity<Denglu> result, IRequest<?> message) {
										final BaseResultEntity<Denglu> result1 = result;
										MyPost.post(new Runnable() {
											@Override
											public void run() {
												Denglu baseEntity = result1.getRespSingResult();
												if (baseEntity.getCode().equals("1")) {
													showToast("评论上传成功");
													// Hides this comment's reply box before the redraw,
													// so no box is left open after posting.
													pinglunkuang_
																	.setVisibility(View.GONE);
													// Re-runs showComments() to redraw the comments from the
													// current comments and fetch their replies again, so
													// the new reply shows up.
													onStart();
												} else {
													Toast.makeText(getApplicationContext(), baseEntity.getMessage(),
																	Toast.LENGTH_SHORT).show();
												}
											}
										});
									}

									@Override
									public void onError(Exception e, IRequest<?> message) {
										final Exception e1 = e;
										MyPost.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(getApplicationContext(), e1.getMessage(),
																Toast.LENGTH_SHORT).show();
											}
										});
									}
								});
							}
						}
					});
			// The view is attached before its replies are fetched, so replies fill in later inside
			// qiantao_teirong.
			comment_page.addView(convertView);
			// 获取子评论
			Zi_pinglunhuiqv1 zihuoqv = new Zi_pinglunhuiqv1(guanli.getID(), "");
			new NewSender().send(zihuoqv, new RequestListener<Zi_pinglunhuiqv>() {
				@Override
				public void onReceived(BaseResultEntity<Zi_pinglunhuiqv> result, IRequest<?> message) {
					final BaseResultEntity<Zi_pinglunhuiqv> result1 = result;
					MyPost.post(new Runnable() {
						@Override
						public void run() {
							zihuo = (ArrayList<Zi_pinglunhuiqv>) result1.getRespResult();
							// Clearing first means a repeated response for the same comment
							// replaces its replies instead of adding to them.
							qiantao_teirong.removeAllViews();
							for (int j = 0; j < zihuo.size(); j++) {
								View convertView = LayoutInflater.from(Luntan_bingfenluntan_Activity.this).inflate(R.layout.sui_sui_zitiezi_sui_sui, null);
								TextView wo = (TextView) convertView.findViewById(R.id.wo);
								TextView ni = (TextView) convertView.findViewById(R.id.ni);
								TextView yuehui = (TextView) convertView.findViewById(R.id.yuehui);
								Zi_pinglunhuiqv guanli = zihuo.get(j);
								// Each reply row shows the reply's returnName, its userName and
								// its content.
								wo.setText(guanli.getReturnName());
								ni.setText(guanli.getUserName());
								yuehui.setText(guanli.getContent());
								qiantao_teirong.addView(convertView);
							}
						}
					});
				}

				@Override
				public void onError(Exception e, IRequest<?> message) {
					MyPost.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			});
		}
	}

	// 点赞
	private void getsubmit2() {
		// Sends topic id and user id; code "1" means the like was recorded.
		Dianzan cloudRequest = new Dianzan(entity.getTopicID(), getUserId_2());
		new NewSender().send(cloudRequest, new RequestListener<Denglu>() {

			@Override
			public void onReceived(BaseResultEntity<Denglu> result, IRequest<?> message) {
				final BaseResultEntity<Denglu> result1 = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Denglu baseEntity = result1.getRespSingResult();
						if (baseEntity.getCode().equals("1")) {
							showToast("点赞成功");
						} else {
							Toast.makeText(getApplicationContext(), baseEntity.getMessage(),
											Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				final Exception e1 = e;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is handled; returning true consumes it. With both panels open,
		// the first press closes l5, the second the share panel, and the third reaches the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (l5.getVisibility() == View.VISIBLE) {
				l5.setVisibility(View.GONE);
				l4.setVisibility(View.VISIBLE);
				return true;
			}
			if (fenxingyincangkuang.getVisibility() == View.VISIBLE) {
				fenxingyincangkuang.setVisibility(View.GONE);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
