/*
 * Phone top-up exchange screen. onCreate reads a BFshangcheng from the intent extra "guanli",
 * binds views and listeners, then shows that object's score in binfenshuliang_. Two collapsible
 * lists, amounts in yincangkuang_1 and carriers in zhongguo_yld, each open and close from a header
 * row, and choosing an entry writes it into a display field and collapses its list. Picking an
 * amount also sets HUAFEI_ID and a new binfenshuliang_ value. The confirm label checks phone,
 * amount and login, then exchange sends those fields and toasts the message of the first returned
 * item.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.BFshangcheng;
import com.example.yiqi_kaluo.entity.Chongzhi_huafei;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Chongzhi_huafei1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.FlowRadioGroup;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;

public class Shangpinxianshi_Activity extends BaseActivity{
	private TextView fanhuiq,xuan_yld,jine_xianshidi,binfenshuliang_,yidong_,liantong_,dianxin_;
	private EditText shoujihao_;
	private LinearLayout suoyouqian,dianji_xuanze,zhongguo_yld;
	private FlowRadioGroup yincangkuang_1;
	private RadioButton shi,ershi,sanshi,wushi,yibai,erbai;
	private ImageView yld_,zhishi_jian;
	private TextView queding_chonghuan;
	/**
	 * Replaced by the list from each exchange response before its first entry is read.
	 */
	private ArrayList<Chongzhi_huafei> huafei = new ArrayList<Chongzhi_huafei>();
	/**
	 * HUAFEI_ID stays null until an amount radio button is clicked; NEIRONG_ holds the last
	 * message toasted by exchange.
	 */
	private String HUAFEI_ID,NEIRONG_;
	private BFshangcheng guanli;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangpinxianshi_log);
		// The launching intent must carry a BFshangcheng under "guanli", since its score is read
		// below without a check.
		guanli =(BFshangcheng) getIntent().getSerializableExtra("guanli");
		initview();
		Click();
		// This runs after initview because binfenshuliang_ is bound only there; picking an amount
		// later overwrites this text.
		binfenshuliang_.setText(guanli.getGetScore());
	}
	private void initview() {
		fanhuiq = (TextView)findViewById(R.id.fanhuiq);
		shoujihao_ = (EditText)findViewById(R.id.shoujihao_);
		// The number field opens a phone keypad.
		shoujihao_.setInputType(InputType.TYPE_CLASS_PHONE);
		suoyouqian = (LinearLayout)findViewById(R.id.suoyouqian);
		yincangkuang_1 =(FlowRadioGroup) findViewById(R.id.yincangkuang_1);
		zhishi_jian = (ImageView)findViewById(R.id.zhishi_jian);
		yidong_ = (TextView)findViewById(R.id.yidong_);
		liantong_ = (TextView)findViewById(R.id.liantong_);
		dianxin_ = (TextView)findViewById(R.id.dianxin_);
		zhongguo_yld = (LinearLayout)findViewById(R.id.zhongguo_yld);
		yld_ = (ImageView)findViewById(R.id.yld_);
		xuan_yld = (TextView)findViewById(R.id.xuan_yld);
		dianji_xuanze = (LinearLayout)findViewById(R.id.dianji_xuanze);
		jine_xianshidi = (TextView)findViewById(R.id.jine_xianshidi);
		shi = (RadioButton)findViewById(R.id.shi);
		ershi = (RadioButton)findViewById(R.id.ershi);
		sanshi = (RadioButton)findViewById(R.id.sanshi);
		wushi = (RadioButton)findViewById(R.id.wushi);
		yibai = (RadioButton)findViewById(R.id.yibai);
		erbai = (RadioButton)findViewById(R.id.erbai);
		binfenshuliang_ = (TextView)findViewById(R.id.binfenshuliang_);
		queding_chonghuan = (TextView)findViewById(R.id.queding_chonghuan);
	}
	public void Click(){
		fanhuiq.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Shangpinxianshi_Activity.this.finish();
			}
			
		});
		suoyouqian.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// A shown list collapses and its arrow switches to xia; a
				// hidden one opens and switches to shang.
				if (yincangkuang_1.getVisibility()==View.VISIBLE) {
					zhishi_jian.setBackgroundResource(R.drawable.xia);
					yincangkuang_1.setVisibility(View.GONE);
				}else{
					yincangkuang_1.setVisibility(View.VISIBLE);
					zhishi_jian.setBackgroundResource(R.drawable.shang);
				}
			}
			
		});
		dianji_xuanze.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Same toggle for the carrier list and its arrow yld_: a shown list collapses with
				// xia, and a hidden one opens with shang.
				if (zhongguo_yld.getVisibility()==View.VISIBLE) {
					yld_.setBackgroundResource(R.drawable.xia);
					zhongguo_yld.setVisibility(View.GONE);
				}else{
					zhongguo_yld.setVisibility(View.VISIBLE);
					yld_.setBackgroundResource(R.drawable.shang);
				}
			}
			
		});
		// Writes the carrier name that exchange sends, then collapses the list and resets the
		// arrow; because the list is now GONE, the next click on dianji_xuanze takes the opening
		// branch.
		yidong_.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				xuan_yld.setText("中国移动");
				zhongguo_yld.setVisibility(View.GONE);
				yld_.setBackgroundResource(R.drawable.xia);
			}
			
		});
		liantong_.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				xuan_yld.setText("中国联通");
				zhongguo_yld.setVisibility(View.GONE);
				yld_.setBackgroundResource(R.drawable.xia);
			}
			
		});
		dianxin_.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				xuan_yld.setText("中国电信");
				zhongguo_yld.setVisibility(View.GONE);
				yld_.setBackgroundResource(R.drawable.xia);
			}
			
		});
		// Each amount button sets the shown amount, HUAFEI_ID and the binfenshuliang_ value
		// together, then collapses the list with the arrow back to xia. For example, shi gives
		// "10元" and "4000", and a later confirm sends "4000" with shi's id.
		shi.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				jine_xianshidi.setText("10元");
				HUAFEI_ID="e01c7ae2-9a87-4ce0-85da-cb712d5c88f6";
				zhishi_jian.setBackgroundResource(R.drawable.xia);
				binfenshuliang_.setText("4000");
				yincangkuang_1.setVisibility(View.GONE);
			}
			
		});
		ershi.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				jine_xianshidi.setText("20元");
				HUAFEI_ID="02b62ad5-02aa-448b-b05c-23e85dd88d84";
				yincangkuang_1.setVisibility(View.GONE);
				binfenshuliang_.setText("6000");
				zhishi_jian.setBackgroundResource(R.drawable.xia);
			}
			
		});
		sanshi.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				jine_xianshidi.setText("30元");
				HUAFEI_ID="249fdeb2-bd8f-4cfd-acc1-c976f3437e3b";
				yincangkuang_1.setVisibility(View.GONE);
				binfenshuliang_.setText("10000");
				zhishi_jian.setBackgroundResource(R.drawable.xia);
			}
			
		});
		wushi.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				jine_xianshidi.setText("50元");
				HUAFEI_ID="5050c75a-0c14-4c42-9980-3880f1e71e14";
				yincangkuang_1.setVisibility(View.GONE);
				binfenshuliang_.setText("40000");
				zhishi_jian.setBackgroundResource(R.drawable.xia);
			}
			
		});
		yibai.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				jine_xianshidi.setText("100元");
				HUAFEI_ID="29fd5211-0db6-4013-8b7f-23fd4cfef735";
				yincangkuang_1.setVisibility(View.GONE);
				binfenshuliang_.setText("40000");
				zhishi_jian.setBackgroundResource(R.drawable.xia);
			}
			
		});
		erbai.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				jine_xianshidi.setText("200元");
				HUAFEI_ID="4d650f57-1e4d-4897-a2f4-70159e2b5904";
				yincangkuang_1.setVisibility(View.GONE);
				binfenshuliang_.setText("21000");
				zhishi_jian.setBackgroundResource(R.drawable.xia);
			}
			
		});
		//确定兑换按钮
		queding_chonghuan.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The checks run in order and stop at the first failure, so an empty phone number
				// is reported before an empty amount or a missing login; exchange runs only when
				// all three pass.
				if (ValidateUtil.isNull(shoujihao_.getText().toString())) {
					showToast("电话号码不能为空");
				}else if (ValidateUtil.isNull(jine_xianshidi.getText().toString())) {
					showToast("充换金额不能为空");
				}else if (ValidateUtil.isNull(getUserId_2())) {
					showToast("请登录");
				}else{
					exchange();
				}
			}
		});
	}
	private void exchange(){
		// The arguments are an empty string, the user id, the chosen amount id, the carrier text,
		// the binfenshuliang_ text and the phone number; that text is guanli's score until an
		// amount is picked.
		Chongzhi_huafei1 chhuafei	= new Chongzhi_huafei1("", getUserId_2(), 
				HUAFEI_ID, xuan_yld.getText().toString(), binfenshuliang_.getText().toString(), 
				shoujihao_.getText().toString());
		new NewSender().send(chhuafei, new RequestListener<Chongzhi_huafei>() {

			@Override
			public void onReceived(final BaseResultEntity<Chongzhi_huafei> result, IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
					// The response list replaces huafei, and only its first entry's message is
					// shown, whatever it says; an empty list would make get(0) throw.
					huafei =(ArrayList<Chongzhi_huafei>) result.getRespResult();
					NEIRONG_ =huafei.get(0).getMessage();
					showToast(NEIRONG_);
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
		
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
					// Errors show the exception message through the same posted toast path.
					showToast(e.getMessage());
					}
				});
			}
		});
	}
}
