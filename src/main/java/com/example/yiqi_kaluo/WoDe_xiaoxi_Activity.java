/*
 * Lists the current user's system messages and lets each one be deleted. onCreate binds the views,
 * creates the progress dialog, clears the container, starts the load and wires the back button.
 * The load and the delete both show the shared dialog while their request runs and dismiss it in
 * the posted reply. A successful delete reloads the whole list.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.entity.Xitong_xiaoxineirong;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Qc_xiaoxishuliang1;
import com.example.yiqi_kaluo.network.Xitong_xiaoxineirong1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ProgressDialog;

import java.util.ArrayList;

public class WoDe_xiaoxi_Activity extends BaseActivity {

	private TextView wodexiaoxifanhui;

	private LinearLayout information_xiaoxi;
	private ProgressDialog dialog;

	private String NEIRONG;
	
	private ArrayList<Xitong_xiaoxineirong> information = new ArrayList<Xitong_xiaoxineirong>();
	private ArrayList<Denglu> qcxx = new ArrayList<Denglu>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wodexiaoxi_log);
		initview();
		// Clears any rows before the first load; showMessages clears the container again on every
		// redraw.
		information_xiaoxi.removeAllViews();
		content();
		Click();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initview() {
		wodexiaoxifanhui = (TextView) findViewById(R.id.wodexiaoxifanhui);

		information_xiaoxi = (LinearLayout) findViewById(R.id.information_xiaoxi);
		// The dialog is created once here, and content and content1 both show and dismiss this
		// same instance, so initview has to run first.
		dialog = ProgressDialog.showDialog(this);
	}

	private void Click() {
		wodexiaoxifanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	// 系统消息内容
	private void content() {
		dialog.show();
		NEIRONG = "and a.IFRead='0'";
		Xitong_xiaoxineirong1 xiaoxi = new Xitong_xiaoxineirong1("",
				getUserId_2());
		new NewSender().send(xiaoxi, new RequestListener<Xitong_xiaoxineirong>() {
			@Override
			public void onReceived(
					final BaseResultEntity<Xitong_xiaoxineirong> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						information = (ArrayList<Xitong_xiaoxineirong>) result
								.getRespResult();
						showMessages();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// On failure the list is replaced with an empty one, so the container ends
						// up blank instead of showing older messages.
						information = new ArrayList<Xitong_xiaoxineirong>();
						showMessages();
					}
				});
			}
		});
	}

	// 清除消息
	private void content1(String id) {
		dialog.show();
		NEIRONG = "and a.IFRead='0'";
		Qc_xiaoxishuliang1 xiaoxi = new Qc_xiaoxishuliang1(
				getUserId_2(), id);
		new NewSender().send(xiaoxi, new RequestListener<Denglu>() {
			@Override
			public void onReceived(
					final BaseResultEntity<Denglu> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						qcxx = (ArrayList<Denglu>) result
								.getRespResult();
						// Reloading shows the dialog again, so it stays up until the refreshed
						// list arrives; the toast is shown meanwhile.
						content();
						showToast("删除成功");
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						showToast("删除失败");
					}
				});
			}
		});
	}

	// 添加删除内容
	private void showMessages() {
		// Rows are rebuilt from scratch on each call, so a reload after a delete leaves no stale
		// entries.
		information_xiaoxi.removeAllViews();
		for (int i = 0; i < information.size(); i++) {
			View xtView = LayoutInflater.from(this).inflate(
					R.layout.sui_xitongneirong_sui, null);
			TextView text = (TextView) xtView.findViewById(R.id.neirong_); // 内容
			TextView shanchu_ = (TextView) xtView.findViewById(R.id.shanchu_);
			TextView shijian = (TextView) xtView.findViewById(R.id.shijian); // 时间
			TextView xitongxiaoxi = (TextView) xtView
					.findViewById(R.id.xitongxiaoxi); // 系统消息

			// Final so each delete handler sends its own message's ID rather than the one from the
			// last loop pass.
			final Xitong_xiaoxineirong guanli = information.get(i);
			shijian.setText(guanli.getPostDate());
			xitongxiaoxi.setText(guanli.getTypeMemo());
			text.setText(guanli.getContent2());

			information_xiaoxi.addView(xtView);
			// Deletion starts immediately on tap, with no confirmation step, and passes the
			// message ID to content1.
			shanchu_.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					content1(guanli.getID());
				}
			});
		}
	}
}
