/*
 * Points screen bound from integral_log, with views for the avatar, ID, level, total points and
 * points from each source. Nothing in this class writes to them, so they show whatever the layout
 * defines. Only the back text reacts to taps, finishing the activity.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class My3_integral_Activity extends Activity {
	private TextView tvjifenfanhui;
	private ImageView imtouxiang;
	private TextView tvjifenid;// id
	private TextView tvjifendengji;//等级
	private TextView tvjifendaochujifen;  //导出积分+
	private TextView tvjifenzongjifen;//总积分+
	private TextView tvjifenqiandaojifen;//签到积分+
	private TextView tvjifenluntanjifen;// 论坛积分+
	private TextView tvjifenqingbaojifen;// 情报积分+
	private TextView tvjifenzhonghuanjiangpin;// 置换奖品积分-+
	/**
	 * Second ID and level views, bound to their own layout IDs separate from tvjifenid and
	 * tvjifendengji.
	 */
	private TextView tvjifenid1;// id
	private TextView tvjifendengji1;// 等级
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integral_log);
		initview();
		Click();
	}
	private void initview(){
		tvjifenfanhui = (TextView) findViewById(R.id.tvjifenfanhui);
		imtouxiang = (ImageView) findViewById(R.id.imtouxiang);
		tvjifenid = (TextView) findViewById(R.id.tvjifenid);
		tvjifenid1 = (TextView) findViewById(R.id.tvjifenid1);
		tvjifendengji = (TextView) findViewById(R.id.tvjifendengji);
		tvjifendengji1 = (TextView) findViewById(R.id.tvjifendengji1);
		tvjifendaochujifen = (TextView) findViewById(R.id.tvjifendaochujifen);
		tvjifenzongjifen = (TextView) findViewById(R.id.tvjifenzongjifen);
		tvjifenqiandaojifen = (TextView) findViewById(R.id.tvjifenqiandaojifen);
		tvjifenluntanjifen = (TextView) findViewById(R.id.tvjifenluntanjifen);
		tvjifenqingbaojifen = (TextView) findViewById(R.id.tvjifenqingbaojifen);
		tvjifenzhonghuanjiangpin = (TextView) findViewById(R.id.tvjifenzhonghuanjiangpin);
	}
	
	public void Click(){
		tvjifenfanhui.setOnClickListener(new OnClickListener() {// 返回
		@Override
		public void onClick(View view) {
		finish();
		}
			});
	}
}
