/*
 * Shows the user's scores in three categories. On creation it binds the views, wires the click
 * handlers, then sends one request built from getUserId_2(). The reply's entity fills three total
 * fields and three monthly fields, and a failure shows the exception message as a toast. The three
 * header rows work as an accordion over three detail panels, so at most one panel is visible at a
 * time.
 */
package com.example.yiqi_kaluo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Jifen_xiangqing;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Jifen_xiangqing1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;

public class Leyuan_jifenxiangqing_Activity extends BaseActivity{
	private TextView jifenxiangqingfanhui,xyk_jf,qd_jf,lt_jf,j1_,j2_,j3_;
	private LinearLayout xyk_,qiandao_,luntan_,wdxyk_k,wdqdjf_k,wdltjf_k;
	private Jifen_xiangqing entity;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws at start.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.leyuan_jifenxiangqiang_log);
		// initview must come before Click and jifenxiangqing, because both use the view fields it
		// fills; any other order would hit null views.
		initview();
		Click();
		jifenxiangqing();
	}
	private void initview() {
		jifenxiangqingfanhui=(TextView) findViewById(R.id.jifenxiangqingfanhui);
		
		xyk_=(LinearLayout) findViewById(R.id.xyk_);
		qiandao_=(LinearLayout) findViewById(R.id.qiandao_);
		luntan_=(LinearLayout) findViewById(R.id.luntan_);
		
		wdxyk_k=(LinearLayout) findViewById(R.id.wdxyk_k);
		wdqdjf_k=(LinearLayout) findViewById(R.id.wdqdjf_k);
		wdltjf_k=(LinearLayout) findViewById(R.id.wdltjf_k);
		
		j1_=(TextView) findViewById(R.id.j1_);
		j2_=(TextView) findViewById(R.id.j2_);
		j3_=(TextView) findViewById(R.id.j3_);
		
		xyk_jf=(TextView) findViewById(R.id.xyk_jf);
		qd_jf=(TextView) findViewById(R.id.qd_jf);
		lt_jf=(TextView) findViewById(R.id.lt_jf);
	}

	public void Click(){
		jifenxiangqingfanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Tapping xyk_ toggles wdxyk_k and hides the other two panels either way. For example,
		// with wdqdjf_k open, a tap shows wdxyk_k and hides wdqdjf_k, and a second tap hides all
		// three. The qiandao_ and luntan_ handlers below do the same for their own panels.
		xyk_.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (wdxyk_k.getVisibility()==View.VISIBLE) {
					wdxyk_k.setVisibility(View.GONE);
					wdqdjf_k.setVisibility(View.GONE);
					wdltjf_k.setVisibility(View.GONE);
				} else {
					wdxyk_k.setVisibility(View.VISIBLE);
					wdqdjf_k.setVisibility(View.GONE);
					wdltjf_k.setVisibility(View.GONE);
				}
			}
		});
		
		qiandao_.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (wdqdjf_k.getVisibility()==View.VISIBLE) {
					wdqdjf_k.setVisibility(View.GONE);
					wdxyk_k.setVisibility(View.GONE);
					wdltjf_k.setVisibility(View.GONE);
				} else {
					wdqdjf_k.setVisibility(View.VISIBLE);
					wdxyk_k.setVisibility(View.GONE);
					wdltjf_k.setVisibility(View.GONE);
				}
			}
		});
		luntan_.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (wdltjf_k.getVisibility()==View.VISIBLE) {
					wdltjf_k.setVisibility(View.GONE);
					wdxyk_k.setVisibility(View.GONE);
					wdqdjf_k.setVisibility(View.GONE);
				} else {
					wdltjf_k.setVisibility(View.VISIBLE);
					wdxyk_k.setVisibility(View.GONE);
					wdqdjf_k.setVisibility(View.GONE);
				}
			}
		});
		
	}
	private void jifenxiangqing() {
		Jifen_xiangqing1 xiangqing = new Jifen_xiangqing1(getUserId_2());
		// The request is sent once per onCreate, so the figures load only when the screen is
		// created.
		new NewSender().send(xiangqing,
				new RequestListener<Jifen_xiangqing>() {
					@Override
					public void onReceived(
							final BaseResultEntity<Jifen_xiangqing> result,
							IRequest<?> message) {
						MyPost.post(new Runnable() {

							@Override
							public void run() {
								// The single result is kept in entity, and each of its six getters
								// goes straight into its own text view.
								entity=result.getRespSingResult();
								xyk_jf.setText(entity.getCardScore());
								qd_jf.setText(entity.getQDScore());
								lt_jf.setText(entity.getLTScore());
								j1_.setText(entity.getStr_CardMonthScore());
								j2_.setText(entity.getStr_QDMonthScore());
								j3_.setText(entity.getStr_LTMonthScore());
							}
						});
					}

					@Override
					public void onError(Exception e, IRequest<?> message) {
						MyPost.post(new Runnable() {

							@Override
							public void run() {
								// An exception with no message shows no toast, and the fields keep
								// their layout values.
								if (e.getMessage() != null) {
									showToast(e.getMessage());
								}
							}
						});
					}
				});

	
	}
}
