/*
 * Offers two paths from the payout-password menu. The change tap calls delZfbaId and
 * delZfb_mimaId, sends a request built from getUserId_2() through NewSender, and at once opens the
 * add-account screen Xin_2zengjiazhifuzhanghang_Activity without waiting for the reply. The forgot
 * tap only opens Xin_4wangjimima_Activit, and the back text finishes the screen.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Er_shanchu_zhifubaoxinxi;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1shanchu_zhifubaoxinxi;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;

import java.util.ArrayList;

/**
 * @ClassName: Xin_9xiugeiwangjimima_Activity 
 * @Description:修改找回密码 
 *
 */
public class Xin_9xiugeiwangjimima_Activity extends BaseActivity{
	private TextView shanchu_xinxi_fanhui;
	private LinearLayout xiugai_mima,wangji_mima;
	/**
	 * Holds the reply list of the request sent by shanchuzhifubao.
	 */
	private ArrayList<Er_shanchu_zhifubaoxinxi> shzfbxx=new ArrayList<Er_shanchu_zhifubaoxinxi>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xin_9xiugeiwangjimima_log);
		
		initialize();
		click();
	}
	private void initialize(){
		shanchu_xinxi_fanhui=(TextView) findViewById(R.id.shanchu_xinxi_fanhui);
		xiugai_mima=(LinearLayout) findViewById(R.id.xiugai_mima);
		wangji_mima=(LinearLayout) findViewById(R.id.wangji_mima);
	}
	private void click(){
		shanchu_xinxi_fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Xin_9xiugeiwangjimima_Activity.this.finish();
				
			}
		});
		xiugai_mima.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// These two BaseActivity calls run before the request is sent, whatever the
				// request's outcome.
				delZfbaId();
				delZfb_mimaId();
				// Sent asynchronously: the next lines run right away, before any reply.
				shanchuzhifubao();
				
				// This screen is not finished, so back from the add-account screen returns here.
				Intent intent=new Intent();
				intent.setClass(Xin_9xiugeiwangjimima_Activity.this,Xin_2zengjiazhifuzhanghang_Activity.class);
				startActivity(intent);
			}
		});
		wangji_mima.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(Xin_9xiugeiwangjimima_Activity.this,Xin_4wangjimima_Activit.class);
				startActivity(intent);
				
			}
		});
	}
	private void shanchuzhifubao(){
		// The request carries only the current user id from getUserId_2().
		Er_1shanchu_zhifubaoxinxi zhufuxinxi_shanchu=new Er_1shanchu_zhifubaoxinxi(getUserId_2());
		new NewSender().send(zhufuxinxi_shanchu, new RequestListener<Er_shanchu_zhifubaoxinxi>() {

			@Override
			public void onReceived(
					BaseResultEntity<Er_shanchu_zhifubaoxinxi> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						// Only stores the reply; no label or screen change follows a success.
						shzfbxx=(ArrayList<Er_shanchu_zhifubaoxinxi>) result.getRespResult();
						
						
					}
				});
				
			}

			// By then the user is already on the add-account screen, so a failure shows there as
			// a toast.
			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						// The exception message is shown as given, even when it is null.
						Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
				
			}
		});
	}

}
