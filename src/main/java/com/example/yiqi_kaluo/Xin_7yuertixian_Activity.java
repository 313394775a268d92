/*
 * Shows the user's payout account and lets them start a withdrawal once the amount passes a
 * minimum. On create it binds the views, wires the back and withdraw taps, then asks NewSender for
 * the account of getUserId_2(). The first entry of the reply fills the two account labels and sets
 * ZFBID. The withdraw tap checks the amount label against shi and that ZFBID is set, then starts
 * Xin_8shuruzhifumima_Activity with the extras "ZFBID" and "S".
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Er_huoqv_zfb_xinxi;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1huoqv_zfb_xinxi;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;

import java.util.ArrayList;

/**
 * @ClassName: Xin_7yuertixian_Activity 
 * @Description: 余额提现
 *
 */
public class Xin_7yuertixian_Activity extends BaseActivity{
	private TextView yuetixian_fanhui_7,zf_zhanghao_7,zf_zhanghao_7_1,yuexianshi_7;
	/**
	 * Stays null until the account reply arrives, and the withdraw tap checks it for that.
	 */
	private String ZFBID;
	private String amountText;
	
	/**
	 * Minimum amount: "9.5" is refused and "10" passes, because the check is a strict less-than.
	 */
	private double shi=10;
	private LinearLayout tixian_anniu_7;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or requesting the window feature fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xin_7yuertician_log);
		
		// Runs before click() because the listeners are set on the views that initialize() looks
		// up.
		initialize();
		click();
		huoqvzhifuxinxi();
	}
	private void initialize(){
		yuetixian_fanhui_7=(TextView) findViewById(R.id.yuetixian_fanhui_7);
		zf_zhanghao_7=(TextView) findViewById(R.id.zf_zhanghao_7);
		zf_zhanghao_7_1=(TextView) findViewById(R.id.zf_zhanghao_7_1);
		yuexianshi_7=(TextView) findViewById(R.id.yuexianshi_7);
		
		tixian_anniu_7=(LinearLayout) findViewById(R.id.tixian_anniu_7);
		
	}
	private void click(){
		yuetixian_fanhui_7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Xin_7yuertixian_Activity.this.finish();
				
			}
		});
		tixian_anniu_7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The amount is whatever text yuexianshi_7 shows. Text that is no number counts as
				// 0, so it gets the minimum's toast.
				amountText=yuexianshi_7.getText().toString();
				double amount;
				try{
					amount= Double.valueOf(amountText);
				}catch(NumberFormatException e){
					amount=0;
				}
				if(amount<shi){
					showToast("提现金额不能少于10元");
				}else if(ZFBID==null){
					// The account lookup has failed or not yet returned: there is no account to
					// withdraw to.
					showToast("加载失败");
				}else{
					Intent intent=new Intent();
					intent.putExtra("ZFBID", ZFBID);
					// The amount goes on as the label's original text, not the parsed double, so
					// "10.50" arrives as "10.50".
					intent.putExtra("S", amountText);
					intent.setClass(Xin_7yuertixian_Activity.this,Xin_8shuruzhifumima_Activity.class);
					startActivity(intent);
				}
				
			}
		});
	}
	/**
	 * Replaced by the reply list; only its first entry is ever read.
	 */
	private ArrayList<Er_huoqv_zfb_xinxi> huoqv=new ArrayList<Er_huoqv_zfb_xinxi>();
	private void huoqvzhifuxinxi(){
		Er_1huoqv_zfb_xinxi xinxi_zfb=new Er_1huoqv_zfb_xinxi(getUserId_2());
		new NewSender().send(xinxi_zfb, new RequestListener<Er_huoqv_zfb_xinxi>() {

			@Override
			public void onReceived(BaseResultEntity<Er_huoqv_zfb_xinxi> result,
					IRequest<?> message) {
				// The result is handled inside a Runnable given to MyPost.post, not directly in
				// the callback.
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						huoqv=(ArrayList<Er_huoqv_zfb_xinxi>) result.getRespResult();
						Er_huoqv_zfb_xinxi guanli=huoqv.get(0);
						zf_zhanghao_7.setText(huoqv.get(0).getAAccount());
						zf_zhanghao_7_1.setText(huoqv.get(0).getATrueName());
						
						// Set after the labels are filled; from then on the withdraw tap can go
						// ahead.
						ZFBID=guanli.getAlipayID();
					}
				});
				
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				// The fields keep their layout text and ZFBID stays null. A reply with no account
				// has no text to show.
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						if(e.getMessage()!=null){
							showToast(e.getMessage());
						}
					}
				});
				
			}
		});
	}

}
