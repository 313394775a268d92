/*
 * Shows the signed-in user's points history as three switchable tabs: all, income and spending.
 * onCreate binds the views and wires the tab clicks. It then starts two independent server
 * requests keyed by getUserId_2(): one for income records and one for spending records. Each
 * response replaces its list field and rebuilds the rows of its own box and of the all box, which
 * is always rebuilt from both lists. Clicking a tab recolors the three tab labels and leaves only
 * that tab's box visible.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.JiFen_shouru;
import com.example.yiqi_kaluo.entity.JiFen_xiaohao;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.JiFen_shouru1;
import com.example.yiqi_kaluo.network.JiFen_xiaohao1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;

import java.util.ArrayList;

public class Wo_binfen_Activity extends BaseActivity {
	private TextView jifen_fanhui; // 返回
	private TextView quanbu_; // 全部
	private TextView shouru_; // 收入
	private TextView xiaohao_; // 消耗
	private LinearLayout quanbu_k; // 全部框
	private LinearLayout shouru_k; // 收入框
	private LinearLayout xiaohao_k; // 消耗框
	private String FH_JIEGUO;
	/**
	 * Both lists start empty rather than null, so showAllList can still loop over the list that
	 * has not arrived yet when it runs after whichever response comes first.
	 */
	private ArrayList<JiFen_shouru> incomeList = new ArrayList<JiFen_shouru>();
	private ArrayList<JiFen_xiaohao> expenseList = new ArrayList<JiFen_xiaohao>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView installs the layout;
		// Android throws if a feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_binfen_log);
		initialize(); // 控件初始化
		click(); // 控件点击事件
		// The two requests are not chained, so their responses can come back in either order. The
		// all box is complete only after both have been handled.
		getIncome();
		getExpense();
	}

	/**
	 * 控件点击事件
	 */
	private void click() {
		// 返回
		jifen_fanhui.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				finish();
			}
		});
		// 全部
		quanbu_.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				// The selected tab gets white text on the xuehongse background and the other two
				// get danhuise text on white. Each listener therefore sets all six colors to undo
				// the previous selection.
				quanbu_.setTextColor(getResources().getColor(R.color.baise));
				shouru_.setTextColor(getResources().getColor(R.color.danhuise));
				xiaohao_.setTextColor(getResources()
						.getColor(R.color.danhuise));
				quanbu_.setBackgroundColor(getResources().getColor(
						R.color.xuehongse));
				shouru_.setBackgroundColor(getResources()
						.getColor(R.color.baise));
				xiaohao_.setBackgroundColor(getResources().getColor(
						R.color.baise));
				// Both branches end with only quanbu_k visible; when it is already shown, setting
				// it again is simply skipped.
				if (quanbu_k.getVisibility() == View.VISIBLE) {
					shouru_k.setVisibility(View.GONE);
					xiaohao_k.setVisibility(View.GONE);
				} else {
					quanbu_k.setVisibility(View.VISIBLE);
					shouru_k.setVisibility(View.GONE);
					xiaohao_k.setVisibility(View.GONE);
				}
			}
		});
		// 收入
		shouru_.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				shouru_.setTextColor(getResources().getColor(R.color.baise));
				quanbu_.setTextColor(getResources().getColor(R.color.danhuise));
				xiaohao_.setTextColor(getResources()
						.getColor(R.color.danhuise));
				shouru_.setBackgroundColor(getResources().getColor(
						R.color.xuehongse));
				quanbu_.setBackgroundColor(getResources()
						.getColor(R.color.baise));
				xiaohao_.setBackgroundColor(getResources().getColor(
						R.color.baise));
				// Same rule as the all tab: afterwards shouru_k is the only visible box.
				if (shouru_k.getVisibility() == View.VISIBLE) {
					quanbu_k.setVisibility(View.GONE);
					xiaohao_k.setVisibility(View.GONE);
				} else {
					shouru_k.setVisibility(View.VISIBLE);
					quanbu_k.setVisibility(View.GONE);
					xiaohao_k.setVisibility(View.GONE);
				}
			}
		});
		// 消耗
		xiaohao_.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				xiaohao_.setTextColor(getResources().getColor(R.color.baise));
				shouru_.setTextColor(getResources().getColor(R.color.danhuise));
				quanbu_.setTextColor(getResources()
						.getColor(R.color.danhuise));
				xiaohao_.setBackgroundColor(getResources().getColor(
						R.color.xuehongse));
				shouru_.setBackgroundColor(getResources().getColor(
						R.color.baise));
				quanbu_.setBackgroundColor(getResources()
						.getColor(R.color.baise));
				// Afterwards xiaohao_k is the only visible box, whichever branch runs.
				if (xiaohao_k.getVisibility() == View.VISIBLE) {
					quanbu_k.setVisibility(View.GONE);
					shouru_k.setVisibility(View.GONE);
				} else {
					xiaohao_k.setVisibility(View.VISIBLE);
					quanbu_k.setVisibility(View.GONE);
					shouru_k.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 控件初始化
	 */
	private void initialize() {
		jifen_fanhui = (TextView) findViewById(R.id.jifen_fanhui); // 返回
		quanbu_ = (TextView) findViewById(R.id.quanbu_); // 全部
		shouru_ = (TextView) findViewById(R.id.shouru_); // 收入
		xiaohao_ = (TextView) findViewById(R.id.xiaohao_); // 消耗
		quanbu_k = (LinearLayout) findViewById(R.id.quanbu_k); // 全部框
		shouru_k = (LinearLayout) findViewById(R.id.shouru_k); // 收入框
		xiaohao_k = (LinearLayout) findViewById(R.id.xiaohao_k); // 消耗框
	}

	/**
	 * 我的积分收入的服务器请求
	 * */
	private void getIncome() {
		JiFen_shouru1 jifenshouru = new JiFen_shouru1(getUserId_2());
		new NewSender().send(jifenshouru, new RequestListener<JiFen_shouru>() {

			@Override
			public void onReceived(BaseResultEntity<JiFen_shouru> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// The reply replaces the field outright, so a later reply fully overwrites
						// an earlier one rather than appending to it.
						incomeList = (ArrayList<JiFen_shouru>) result
								.getRespResult();
						showIncomeList();
						// The all box is rebuilt here too because it mixes both lists. For
						// example, if 3 income records arrive before 2 spending records, it first
						// shows 3 rows, then 5 once getExpense's reply rebuilds it.
						showAllList(); // 全部也要显示收入
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// An exception without a message produces no toast at all, and the list
						// concerned stays as it was.
						if (e.getMessage() != null) {
							showToast(e.getMessage());
						}
					}
				});
			}
		});
	}

	/**
	 * 显示我的积分收入
	 * */
	private void showIncomeList() {
		// Clearing first makes the method repeatable: calling it again replaces the rows instead
		// of appending a second copy.
		shouru_k.removeAllViews();
		for (int i = 0; i < incomeList.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.sui_wobinfen_sui, null);
			TextView fenshu_ = (TextView) convertView
					.findViewById(R.id.fenshu_); // 分数
			TextView neirong_ = (TextView) convertView
					.findViewById(R.id.neirong_); // 内容
			TextView shijian_ = (TextView) convertView
					.findViewById(R.id.shijian_); // 时间
			JiFen_shouru guanli = incomeList.get(i);
			// Each income record fills one inflated row with its score, score type and creation
			// date.
			fenshu_.setText(guanli.getScore());
			neirong_.setText(guanli.getScoreType());
			shijian_.setText(guanli.getCreateDate());
			shouru_k.addView(convertView);
		}
	}

	/**
	 * 我的消耗积分的服务器请求
	 * */
	private void getExpense() {
		JiFen_xiaohao1 xiaohao = new JiFen_xiaohao1(getUserId_2());
		new NewSender().send(xiaohao, new RequestListener<JiFen_xiaohao>() {

			@Override
			public void onReceived(BaseResultEntity<JiFen_xiaohao> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// Same replace-then-rebuild pattern as the income reply, except that the
						// all box is redrawn before the spending box.
						expenseList = (ArrayList<JiFen_xiaohao>) result
								.getRespResult();
						showAllList(); // 显示全部的数据收入和消耗的都显示到这里来
						showExpenseList(); // 显示我的积分消耗
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						if (e.getMessage() != null) {
							showToast(e.getMessage());
						}
					}
				});
			}
		});
	}

	/**
	 * 显示我的积分消耗
	 * */
	private void showExpenseList() {
		xiaohao_k.removeAllViews();
		for (int i = 0; i < expenseList.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.sui_wobinfenxiaohao_sui, null);
			TextView fenshu_x = (TextView) convertView
					.findViewById(R.id.fenshu_x); // 分数
			TextView neirong_x = (TextView) convertView
					.findViewById(R.id.neirong_x); // 内容
			TextView shijian_x = (TextView) convertView
					.findViewById(R.id.shijian_x); // 时间
			JiFen_xiaohao guanli = expenseList.get(i);
			// getConvertTote, getMotif and getConvertTime feed the score, content and time views
			// of the spending row layout.
			fenshu_x.setText(guanli.getConvertTote());
			neirong_x.setText(guanli.getMotif());
			shijian_x.setText(guanli.getConvertTime());
			xiaohao_k.addView(convertView);
		}
	}

	/**
	 * 显示全部的数据收入和消耗的都显示到这里来
	 * */
	private void showAllList() {
		// Rebuilt from scratch on every call. All income rows come first, then all spending rows,
		// each group in list order; rows are not merged by date.
		quanbu_k.removeAllViews();
		// 显示我的积分收入到全部列表
		for (int i = 0; i < incomeList.size(); i++) {
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.sui_wobinfen_sui, null);
			TextView fenshu_ = (TextView) convertView
					.findViewById(R.id.fenshu_); // 分数
			TextView neirong_ = (TextView) convertView
					.findViewById(R.id.neirong_); // 内容
			TextView shijian_ = (TextView) convertView
					.findViewById(R.id.shijian_); // 时间
			JiFen_shouru guanli = incomeList.get(i);
			fenshu_.setText(guanli.getScore());
			neirong_.setText(guanli.getScoreType());
			shijian_.setText(guanli.getCreateDate());
			quanbu_k.addView(convertView);
		}

		// 显示我的积分消耗到全部列表
		for (int i = 0; i < expenseList.size(); i++) {
			// Spending rows keep their own layout and view ids here, so the all box mixes two row
			// layouts.
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.sui_wobinfenxiaohao_sui, null);
			TextView fenshu_x = (TextView) convertView
					.findViewById(R.id.fenshu_x); // 分数
			TextView neirong_x = (TextView) convertView
					.findViewById(R.id.neirong_x); // 内容
			TextView shijian_x = (TextView) convertView
					.findViewById(R.id.shijian_x); // 时间
			JiFen_xiaohao guanli = expenseList.get(i);
			fenshu_x.setText(guanli.getConvertTote());
			neirong_x.setText(guanli.getMotif());
			shijian_x.setText(guanli.getConvertTime());
			quanbu_k.addView(convertView);
		}
	}
}
