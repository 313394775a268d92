/*
 * Shows the signed-in user's profile and links to related screens. onStart opens the login screen
 * when there is no user id. Otherwise it switches to the second avatar view and requests the
 * user's details, which arrive through NewSender and are applied via MyPost to the name, address,
 * group description, avatar and sex icon. initview must run before Click and onStart, because both
 * use the views it looks up and the progress dialog it builds once for every request.
 */
package obvirel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.My3_person_information_Activity;
import com.example.yiqi_kaluo.Log_Activity;
import com.example.yiqi_kaluo.My3_card_bag_Activity;
import com.example.yiqi_kaluo.My3_friend_Activity;
import com.example.yiqi_kaluo.My3_settings_Activity;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.Wo_yijian_Activity;
import com.example.yiqi_kaluo.Wodeqingbao_Activity;
import com.example.yiqi_kaluo.Xin_6wodejifen_Activity;
import com.example.yiqi_kaluo.entity.YHxinxihuoqv;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.YHxinxihuoqv1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.RoundImageView;
import com.example.yiqi_kaluo.util.BaseFragment;
import com.example.yiqi_kaluo.util.ProgressDialog;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class My3_of extends BaseFragment {

	private static final int REQUESTCODEONEONE = 12;
	private ProgressDialog dialog;

	private TextView tvyonghuming, changzhude, tvdengjixianshidi, shezhi;
	private LinearLayout tvwodekabao, tvwodehaoyou, yijianxiang_, wodejifen_chakan, wodeqingbao;
	private ImageView xingbie;
	private RoundImageView touxiang, touxiang1;
	private TextView dengluanniu;
	private File file;

	private int picSize;
	private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";

	private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private String imgName;
	private String picPath;
	private YHxinxihuoqv yh;
	private ArrayList<YHxinxihuoqv> userInfo = new ArrayList<YHxinxihuoqv>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my3_of_log, container, false);
		initview(view);
		Click();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The login screen opens without an id, and no details are requested.
		if (ValidateUtil.isNull(getUserId())) {

			Intent intent = new Intent();
			intent.setClass(getActivity(), Log_Activity.class);
			startActivity(intent);
			return;
		}
		// Of the two avatar views, touxiang1 receives the loaded picture and opens the personal
		// information screen; touxiang is hidden and its click does nothing.
		touxiang1.setVisibility(View.VISIBLE);
		touxiang.setVisibility(View.GONE);
		getuserinformation();
	}

	@Override
	public void onResume() {
		// Does nothing beyond the superclass, because loading happens in onStart.
		super.onResume();
	}

	private void getuserinformation() {
		// Shown for each request and dismissed in both callbacks, so either a reply or an error
		// closes it.
		dialog.show();
		// Sends the user id with an empty second argument.
		YHxinxihuoqv1 xinxi = new YHxinxihuoqv1(getUserId(), "");
		new NewSender().send(xinxi, new RequestListener<YHxinxihuoqv>() {
			@Override
			public void onReceived(final BaseResultEntity<YHxinxihuoqv> result, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					@SuppressLint("NewApi")
					public void run() {
						// The dialog is closed before the reply is read. The avatar load below
						// falls back to meinvtouxiang on failure, caches in memory and on disk,
						// and rounds the corners with a radius of 5 pixels.
						dialog.dismiss();
						// The reply carries a single record, which getRespSingResult reads and yh
						// keeps; all the views below are filled from it.
						yh = result.getRespSingResult();
						/** 昵称 */
						tvyonghuming.setText(yh.getUserName());
						/** 常住地 */
						changzhude.setText(yh.getAddress());
						/** 等级描述 */
						tvdengjixianshidi.setText(yh.getGroupDesc());
						/** 得到头像 */
						ImageLoader.getInstance().displayImage(yh.getPhoto2(), touxiang1, new DisplayImageOptions.Builder().
								showImageOnFail(R.drawable.meinvtouxiang).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(5)).build());
						/** 性别 */
						if (yh.getSex().equals("0")) {
							// A sex value of "0" picks the boy icon and "1" picks the girl icon;
							// any other value leaves the current background. setBackground is the
							// call that the NewApi lint suppression on run covers.
							xingbie.setBackground(getResources().getDrawable(R.drawable.boy));
						} else if (yh.getSex().equals("1")) {
							xingbie.setBackground(getResources().getDrawable(R.drawable.girl));
						}
					}
				});
			}

			@Override
			public void onError(final Exception exception, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// On error only the dialog closes, so the views keep whatever they showed
						// before.
						dialog.dismiss();
					}
				});
			}
		});
	}

	private void initview(View view) {
		shezhi = (TextView) view.findViewById(R.id.shezhi);
		touxiang = (RoundImageView) view.findViewById(R.id.touxiang);
		touxiang1 = (RoundImageView) view.findViewById(R.id.touxiang1);
		xingbie = (ImageView) view.findViewById(R.id.xingbie);
		tvyonghuming = (TextView) view.findViewById(R.id.tvyonghuming);
		changzhude = (TextView) view.findViewById(R.id.changzhude);
		tvdengjixianshidi = (TextView) view.findViewById(R.id.tvdengjixianshidi);
		tvwodekabao = (LinearLayout) view.findViewById(R.id.tvwodekabao);
		tvwodehaoyou = (LinearLayout) view.findViewById(R.id.tvwodehaoyou);
		yijianxiang_ = (LinearLayout) view.findViewById(R.id.yijianxiang_);
		wodejifen_chakan = (LinearLayout) view.findViewById(R.id.wodejifen_chakan);
		wodeqingbao = (LinearLayout) view.findViewById(R.id.wodeqingbao);
		// Built hidden here; getuserinformation shows it.
		dialog = ProgressDialog.showDialog(getActivity());
	}

	public void Click() {

		// The settings, feedback, points and last rows open without checking for a user id; only
		// the card bag and friends rows check it.
		shezhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), My3_settings_Activity.class);
				startActivity(intent);
			}
		});

		touxiang1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), My3_person_information_Activity.class);
				startActivity(intent);
			}
		});

		touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		tvwodekabao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Without a user id, a login prompt is shown instead of opening the screen.
				if (ValidateUtil.isNull(getUserId())) {
					showToast("请登录");
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(), My3_card_bag_Activity.class);
					startActivity(intent);
				}
			}
		});
		tvwodehaoyou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ValidateUtil.isNull(getUserId())) {
					showToast("请登录");
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(), My3_friend_Activity.class);
					startActivity(intent);
				}
			}
		});
		yijianxiang_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), Wo_yijian_Activity.class);
				startActivity(intent);
			}
		});
		wodejifen_chakan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), Xin_6wodejifen_Activity.class);
				startActivity(intent);
			}
		});
		wodeqingbao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), Wodeqingbao_Activity.class);
				startActivity(intent);
			}
		});

	}

}
