/*
 * Shows the logged-in user's forum posts in two lists: posts they published and posts they
 * collected. Each list has its own container, and a pair of radio buttons switches between them.
 * onCreate binds the views, wires the tabs and loads only the published list; the collected list
 * is fetched every time its tab is tapped. Each network reply is handed to MyPost, which replaces
 * the list field and rebuilds that list's rows in one runnable. Deleting a row asks for
 * confirmation, sends the delete request and, on success, refetches the same list.
 */
package com.example.yiqi_kaluo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.entity.Woshoucangdetiezi_shanchu1;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Wufabutiezi_shanchu1;
import com.example.yiqi_kaluo.network.ZJfabudetiezi1;
import com.example.yiqi_kaluo.network.ZJshoucangdetiezi1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.FixGridLayout;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Tieziguanli_Activity extends BaseActivity {
	private TextView tieziguanlifanhui;
	/**
	 * The two yincangk panels are what the tab buttons show and hide; wfbdtzkuang and wscdtzkuang
	 * are the containers the show methods fill with rows.
	 */
	private LinearLayout wofabudetieziyincangk, woshoucangdetieziyincangk,
			wfbdtzkuang, wscdtzkuang;
	private RadioButton wofabudetiezi, woshoucangdetiezi;
	/**
	 * Both show methods overwrite this for every row they build, so after a render it holds the id
	 * of the last row. The row handlers use their own captured entity instead.
	 */
	private String TIEZI_ID;

	/**
	 * Each fetch replaces these lists rather than appending to them; after a failed fetch they
	 * hold an empty list.
	 */
	private ArrayList<Luntantiezi> myPosts = new ArrayList<Luntantiezi>();
	private ArrayList<Luntantiezi> collectedPosts = new ArrayList<Luntantiezi>();
	private ArrayList<Denglu> fbshanchuList = new ArrayList<Denglu>();
	private ArrayList<Denglu> scshanchuList = new ArrayList<Denglu>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tieziguanli_log);
		initview();
		Click();
		// Only the published list loads at start; the collected list waits for its tab to be
		// tapped.
		getMyPosts();
	}

	private void getMyPosts() {
		// The user id from BaseActivity selects whose posts are returned; the second argument is
		// passed empty.
		ZJfabudetiezi1 fabudetz = new ZJfabudetiezi1(getUserId_2(), "");
		new NewSender().send(fabudetz, new RequestListener<Luntantiezi>() {
			@Override
			public void onReceived(final BaseResultEntity<Luntantiezi> result,
								   IRequest<?> message) {
				// Swapping the list and redrawing happen together inside the posted runnable, so
				// showMyPosts always reads the reply that was just stored.
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						myPosts = (ArrayList<Luntantiezi>) result
								.getRespResult();
						showMyPosts();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// A failed request shows an empty list, because showMyPosts clears the
						// container before adding rows.
						myPosts = new ArrayList<Luntantiezi>();
						showMyPosts();
					}
				});
			}
		});
	}

	/**
	 * setBackground on the gender icon needs API 16, which is why NewApi lint is suppressed here.
	 */
	@SuppressLint("NewApi")
	private void showMyPosts() {
		// Clearing first means each refetch after a delete redraws from scratch instead of adding
		// duplicate rows.
		wfbdtzkuang.removeAllViews();
		for (int i = 0; i < myPosts.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.tieziguanli_shanchu, null);
			ImageView luntantouxiang = (ImageView) convertView
					.findViewById(R.id.luntantouxiang);//论坛图像
			TextView luntanmingzi = (TextView) convertView
					.findViewById(R.id.luntanmingzi);//论坛名字
			TextView luntanshijian = (TextView) convertView
					.findViewById(R.id.luntanshijian);//论坛时间
			TextView luntanzhuti = (TextView) convertView
					.findViewById(R.id.luntanzhuti);//论坛主题
			TextView luntanmiaoshu = (TextView) convertView
					.findViewById(R.id.luntanmiaoshu);//论坛描述
			ImageView luntannannv = (ImageView) convertView
					.findViewById(R.id.luntannannv);//论坛男女
			TextView dengjitu = (TextView) convertView
					.findViewById(R.id.dengjitu);//等级图
			TextView luntandianzanshuliang = (TextView) convertView
					.findViewById(R.id.luntandianzanshuliang);
			TextView luntanpinglunshuliang = (TextView) convertView
					.findViewById(R.id.luntanpinglunshuliang);
			FixGridLayout tutu = (FixGridLayout) convertView
					.findViewById(R.id.tutu);
			TextView shanchu_ = (TextView) convertView
					.findViewById(R.id.shanchu_);
			// Final so the click handlers below keep this row's post, not whatever post the loop
			// reached last.
			final Luntantiezi entity = myPosts.get(i);
			TIEZI_ID = entity.getTopicID();
			luntanmingzi.setText(entity.getUserName());
			luntanshijian.setText(entity.getPushDate());
			luntandianzanshuliang.setText(entity.getUpvote());
			luntanpinglunshuliang.setText(entity.getCommentInt());
			luntanzhuti.setText(entity.getTitle());
			luntanmiaoshu.setText(entity.getContent());
			dengjitu.setText(entity.getGroupDesc());
			ImageLoader.getInstance().displayImage(entity.getPhoto(),
					luntantouxiang);
			// Thumbnail cells are square, with each side a quarter of the screen width; for
			// example, a 1080-pixel-wide display gives 270 by 270 cells.
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			tutu.setmCellHeight(metric.widthPixels / 4);
			tutu.setmCellWidth(metric.widthPixels / 4);
			tutu.removeAllViews();
			// The delete control first opens a dialog; remove runs only from the dialog's
			// listener, with this row's topic id.
			shanchu_.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showDialog("", "你确定要删除帖子吗？",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									remove(entity.getTopicID());
								}
							});
				}
			});

			// UserTopicImg is a comma-separated list of file names, and each name becomes one
			// thumbnail appended to the upload base path. For example, "a.jpg,b.jpg" yields two
			// ImageViews. When isNull rejects the value, the grid stays empty after the
			// removeAllViews above.
			if (!ValidateUtil.isNull(entity.getUserTopicImg())) {

				String[] arr = entity.getUserTopicImg().split(",");
				for (int j = 0; j < arr.length; j++) {
					ImageView im = new ImageView(this);
					im.setLayoutParams(new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					// A 10-pixel right padding keeps neighbouring thumbnails apart.
					im.setPadding(0, 0, 10, 0);
					ImageLoader.getInstance().displayImage(
							"http://images.example/uploads/" + arr[j], im);
					tutu.addView(im);
				}
			}
			// Sex "1" selects the girl drawable and "0" the boy drawable; any other value leaves
			// the icon with its layout default.
			if (entity.getSex().equals("1")) {
				luntannannv.setBackground(getResources().getDrawable(
						R.drawable.girl));
			} else if (entity.getSex().equals("0")) {
				luntannannv.setBackground(getResources().getDrawable(
						R.drawable.boy));
			}
			wfbdtzkuang.addView(convertView);
			// The whole entity travels as the "entity" extra. putExtra accepts it only because
			// Luntantiezi is Serializable or Parcelable.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.putExtra("entity", entity);
					intent.setClass(Tieziguanli_Activity.this,
							Luntan_bingfenluntan_Activity.class);
					startActivity(intent);
				}
			});

		}
	}

	// 获取收藏的帖子

	private void getCollectedPosts() {

		// Unlike getMyPosts, the user id is sent inside a filter clause in the second argument,
		// and the first argument is empty.
		ZJshoucangdetiezi1 shoucangdetz = new ZJshoucangdetiezi1("",
				"and a.UserID= '" + getUserId_2() + "'");
		new NewSender().send(shoucangdetz, new RequestListener<Luntantiezi>() {
			@Override
			public void onReceived(final BaseResultEntity<Luntantiezi> result,
								   IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						collectedPosts = (ArrayList<Luntantiezi>) result
								.getRespResult();
						showCollectedPosts();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// An error leaves the collected container empty, the same way the
						// published list behaves.
						collectedPosts = new ArrayList<Luntantiezi>();
						showCollectedPosts();
					}
				});
			}
		});

	}

	@SuppressLint("NewApi")
	private void showCollectedPosts() {
		// Builds the same row layout as showMyPosts. It differs in four places: it uses CollectID
		// instead of TopicID, reads images from getTopicImgage, fills wscdtzkuang, and deletes
		// through remove1.
		wscdtzkuang.removeAllViews();
		for (int i = 0; i < collectedPosts.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.tieziguanli_shanchu, null);
			ImageView luntantouxiang = (ImageView) convertView
					.findViewById(R.id.luntantouxiang);//论坛图像
			TextView luntanmingzi = (TextView) convertView
					.findViewById(R.id.luntanmingzi);//论坛名字
			TextView luntanshijian = (TextView) convertView
					.findViewById(R.id.luntanshijian);//论坛时间
			TextView luntanzhuti = (TextView) convertView
					.findViewById(R.id.luntanzhuti);//论坛主题
			TextView luntanmiaoshu = (TextView) convertView
					.findViewById(R.id.luntanmiaoshu);//论坛描述
			ImageView luntannannv = (ImageView) convertView
					.findViewById(R.id.luntannannv);//论坛男女
			TextView dengjitu = (TextView) convertView
					.findViewById(R.id.dengjitu);//等级图
			TextView luntandianzanshuliang = (TextView) convertView
					.findViewById(R.id.luntandianzanshuliang);
			TextView luntanpinglunshuliang = (TextView) convertView
					.findViewById(R.id.luntanpinglunshuliang);
			FixGridLayout tutu = (FixGridLayout) convertView
					.findViewById(R.id.tutu);
			TextView shanchu_ = (TextView) convertView
					.findViewById(R.id.shanchu_);
			final Luntantiezi entity = collectedPosts.get(i);
			// Collected rows use the collection id, and that id is what remove1 receives when a
			// row is deleted.
			TIEZI_ID = entity.getCollectID();
			luntanmingzi.setText(entity.getUserName());
			luntanshijian.setText(entity.getPushDate());
			luntandianzanshuliang.setText(entity.getUpvote());
			luntanpinglunshuliang.setText(entity.getCommentInt());
			luntanzhuti.setText(entity.getTitle());
			luntanmiaoshu.setText(entity.getContent());
			dengjitu.setText(entity.getGroupDesc());
			ImageLoader.getInstance().displayImage(entity.getPhoto(),
					luntantouxiang);
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			tutu.setmCellHeight(metric.widthPixels / 4);
			tutu.setmCellWidth(metric.widthPixels / 4);
			tutu.removeAllViews();
			shanchu_.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showDialog("", "你确定要删除帖子吗？",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									remove1(entity.getCollectID());
								}
							});
				}
			});
			// The image list comes from a different getter than on the published side but is split
			// on commas the same way.
			if (!ValidateUtil.isNull(entity.getTopicImgage())) {

				String[] arr = entity.getTopicImgage().split(",");
				for (int j = 0; j < arr.length; j++) {
					ImageView im = new ImageView(this);
					im.setLayoutParams(new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					im.setPadding(0, 0, 10, 0);
					ImageLoader.getInstance().displayImage(
							"http://images.example/uploads/" + arr[j], im);
					tutu.addView(im);
				}
			}
			if (entity.getSex().equals("1")) {
				luntannannv.setBackground(getResources().getDrawable(
						R.drawable.girl));
			} else if (entity.getSex().equals("0")) {
				luntannannv.setBackground(getResources().getDrawable(
						R.drawable.boy));
			}
			wscdtzkuang.addView(convertView);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.putExtra("entity", entity);
					intent.setClass(Tieziguanli_Activity.this,
							Luntan_bingfenluntan_Activity.class);
					startActivity(intent);
				}
			});

		}
	}

	/**
	 * Must run before Click or either show method, because they all use these fields.
	 */
	private void initview() {
		tieziguanlifanhui = (TextView) findViewById(R.id.tieziguanlifanhui);
		wofabudetiezi = (RadioButton) findViewById(R.id.wofabudetiezi);
		woshoucangdetiezi = (RadioButton) findViewById(R.id.woshoucangdetiezi);
		wofabudetieziyincangk = (LinearLayout) findViewById(R.id.wofabudetieziyincangk);
		woshoucangdetieziyincangk = (LinearLayout) findViewById(R.id.woshoucangdetieziyincangk);
		wfbdtzkuang = (LinearLayout) findViewById(R.id.wfbdtzkuang);
		wscdtzkuang = (LinearLayout) findViewById(R.id.wscdtzkuang);
	}

	public void Click() {
		tieziguanlifanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		wofabudetiezi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both branches end in the same state: the published panel visible, its label in
				// fenhongsede, the other label in danhuise and the collected panel hidden. The
				// check only skips a redundant setVisibility call.
				if (wofabudetieziyincangk.getVisibility() == View.VISIBLE) {
					wofabudetiezi.setTextColor(getResources().getColor(
							R.color.fenhongsede));
					woshoucangdetiezi.setTextColor(getResources().getColor(
							R.color.danhuise));
					woshoucangdetieziyincangk.setVisibility(View.GONE);
				} else {
					wofabudetieziyincangk.setVisibility(View.VISIBLE);
					wofabudetiezi.setTextColor(getResources().getColor(
							R.color.fenhongsede));
					woshoucangdetiezi.setTextColor(getResources().getColor(
							R.color.danhuise));
					woshoucangdetieziyincangk.setVisibility(View.GONE);
				}
			}
		});

		// Mirrors the published tab, except that every tap refetches the collected list, even when
		// that panel is already showing.
		woshoucangdetiezi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (woshoucangdetieziyincangk.getVisibility() == View.VISIBLE) {
					woshoucangdetiezi.setTextColor(getResources().getColor(
							R.color.fenhongsede));
					wofabudetiezi.setTextColor(getResources().getColor(
							R.color.danhuise));
					wofabudetieziyincangk.setVisibility(View.GONE);
				} else {
					woshoucangdetieziyincangk.setVisibility(View.VISIBLE);
					woshoucangdetiezi.setTextColor(getResources().getColor(
							R.color.fenhongsede));
					wofabudetiezi.setTextColor(getResources().getColor(
							R.color.danhuise));
					wofabudetieziyincangk.setVisibility(View.GONE);
				}
				getCollectedPosts();
			}
		});

	}

	/**
	 * Deletes one published post for the current user. On success it shows a toast and getMyPosts
	 * redraws the list; on failure only a toast appears and the rows stay as they were.
	 */
	private void remove(String id) {
		Wufabutiezi_shanchu1 fbshanchu = new Wufabutiezi_shanchu1(
				id, getUserId_2());
		new NewSender().send(fbshanchu, new RequestListener<Denglu>() {
			@Override
			public void onReceived(final BaseResultEntity<Denglu> result,
								   IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						fbshanchuList = (ArrayList<Denglu>) result
								.getRespResult();
						showToast("删除成功");
						getMyPosts();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						showToast("删除失败");
					}
				});
			}
		});
	}

	/**
	 * Deletes a collection entry by its collect id. On success it refetches through
	 * getCollectedPosts; on failure the current rows are left in place.
	 */
	private void remove1(String id) {
		Woshoucangdetiezi_shanchu1 scshanchu = new Woshoucangdetiezi_shanchu1(
				id, getUserId_2());
		new NewSender().send(scshanchu, new RequestListener<Denglu>() {
			@Override
			public void onReceived(final BaseResultEntity<Denglu> result,
								   IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						scshanchuList = (ArrayList<Denglu>) result
								.getRespResult();
						showToast("删除成功");
						getCollectedPosts();

					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						showToast("删除失败");
					}
				});
			}
		});
	}

}
