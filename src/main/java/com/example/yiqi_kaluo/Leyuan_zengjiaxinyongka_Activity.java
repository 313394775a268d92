/*
 * Adds a bank card for the user. On creation it loads the bank list, and picking a bank records
 * its ID and clears any earlier card-kind choice. Tapping the card-kind row fetches kinds filtered
 * by the chosen bank and lists them for selection. The confirm button checks that five inputs are
 * non-empty, then submits them with the chosen IDs and the user ID. A reply code of "1" returns
 * RESULTCODE with the last picked description under "BANK" and closes the screen.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.KaZhong;
import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.entity.ZengJayinhangka;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.KaZhong1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Shouyeyinhang11;
import com.example.yiqi_kaluo.network.ZengJayinhangka1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class Leyuan_zengjiaxinyongka_Activity  extends BaseActivity {
	private EditText edtjifenshurudeyinhangkahao,edtjifenshurudexingming,edtjifenshenfenzhenghao,edtjifenshoujihaoma;
	private TextView edtjifenzhengjianleixing,tvjifenyinhangxuanze,tvkazhongxuanze,tvyinghangxinshi2,zengjiakafanhui;
	private LinearLayout zengjiakaxuanzeyinhangka,yinhangkazhongleixuanze,kzlist,kazhongyincangkuang,kzyincangkuang,zengjiakalist,jifenqueding,jifenqvxiao;
	/**
	 * YH_ID and yinghangkaID are set together from the same bank row, so they always match, and
	 * kazhongID is reset to "" whenever the bank changes.
	 */
	private String YH_ID,yinghangkaID,kazhongID,YH_ID_zifu;
	/**
	 * The result code handed to setResult after a successful submit, passed together with the BANK
	 * extra.
	 */
	private int RESULTCODE=2;
	/**
	 * Static, so every instance shares it and it outlives this one. It holds whichever description
	 * was picked last, bank or card kind, and the result Intent carries that value.
	 */
	private static String BANK="";//银行卡数据
	/**
	 * Sent as the last submit argument: "2" when no card kind was chosen, otherwise "".
	 */
	private String er="";
	private ArrayList<Shouyeyinghang> banklist = new ArrayList<Shouyeyinghang>();//银行卡接口
	private ArrayList<KaZhong> kzbanklist = new ArrayList<KaZhong>();//卡种接口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.leyuan_zengjiaxinyongka_log);
		initialize();
		Click();
		getBank();
	}

	private void initialize() {
		zengjiakafanhui=(TextView) findViewById(R.id.zengjiakafanhui);
		zengjiakaxuanzeyinhangka=(LinearLayout) findViewById(R.id.zengjiakaxuanzeyinhangka);
		kzlist=(LinearLayout) findViewById(R.id.kzlist);
		yinhangkazhongleixuanze=(LinearLayout) findViewById(R.id.yinhangkazhongleixuanze);
		tvkazhongxuanze=(TextView) findViewById(R.id.tvkazhongxuanze);
		tvjifenyinhangxuanze=(TextView) findViewById(R.id.tvjifenyinhangxuanze);
		edtjifenshurudeyinhangkahao=(EditText) findViewById(R.id.edtjifenshurudeyinhangkahao);
		edtjifenshurudexingming=(EditText) findViewById(R.id.edtjifenshurudexingming);
		edtjifenzhengjianleixing=(TextView) findViewById(R.id.edtjifenzhengjianleixing);
		edtjifenshenfenzhenghao=(EditText) findViewById(R.id.edtjifenshenfenzhenghao);
		edtjifenshoujihaoma=(EditText) findViewById(R.id.edtjifenshoujihaoma);
		kazhongyincangkuang=(LinearLayout) findViewById(R.id.kazhongyincangkuang);
		kzyincangkuang=(LinearLayout) findViewById(R.id.kzyincangkuang);
		zengjiakalist=(LinearLayout) findViewById(R.id.zengjiakalist);
		jifenqueding=(LinearLayout) findViewById(R.id.jifenqueding);
		jifenqvxiao=(LinearLayout) findViewById(R.id.jifenqvxiao);
	}
	//银行卡信息接口
	private void getBank() {
		// Both constructor arguments are empty strings. The reply list replaces banklist and is
		// drawn by showBanks, while a failure only shows a toast and leaves the bank panel empty.
		Shouyeyinhang11 request = new Shouyeyinhang11("","");
		new NewSender().send(request, new RequestListener<Shouyeyinghang>() {
			@Override
			public void onReceived(final BaseResultEntity<Shouyeyinghang> result,IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						banklist= (ArrayList<Shouyeyinghang>) result.getRespResult();
						showBanks();

					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						showToast("获取银行失败");
					}
				});
			}
		});
	}
	//卡种接口
	private void getCardKinds() {
		// The clause refers to @YH_ID, whose value is added as a parameter just below. With no
		// bank chosen, YH_ID is null, the clause becomes "", and no bank clause is sent.
		YH_ID_zifu ="and a.BankID = @YH_ID";
		if(ValidateUtil.isNull(YH_ID)){
			YH_ID_zifu ="";
		}
		KaZhong1 request = new KaZhong1("",YH_ID_zifu);
		request.getParemeters().add(new BasicNameValuePair("YH_ID", YH_ID));
		new NewSender().send(request, new RequestListener<KaZhong>() {
			@Override
			public void onReceived(final BaseResultEntity<KaZhong> result,IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// The new list replaces kzbanklist and is redrawn, while a failed request
						// changes nothing on screen.
						kzbanklist= (ArrayList<KaZhong>) result.getRespResult();
						showCardKinds();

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

	private void showBanks() {
		// Clearing first keeps repeated calls from stacking duplicate rows. Each entry then gets
		// one row from yinhang_log whose click handler captures that bank.
		zengjiakalist.removeAllViews();
		for (int i = 0; i < banklist.size(); i++) {
			final View convertView = LayoutInflater.from(this).inflate(
					R.layout.yinhang_log, null);
			TextView text = (TextView) convertView
					.findViewById(R.id.tvyinhang4);
			final Shouyeyinghang guanli = banklist.get(i);
			text.setText(guanli.getBankDesc());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					tvjifenyinhangxuanze.setText(guanli.getBankDesc());//选择
					yinghangkaID=guanli.getBankID();
					// A card kind picked earlier belonged to the old bank, so its label and ID are
					// cleared. The kind list itself is refreshed only on the next tap of the
					// card-kind row.
					tvkazhongxuanze.setText(""); //清空
					kazhongID="";
					BANK=guanli.getBankDesc();
					YH_ID=guanli.getBankID();
					kazhongyincangkuang.setVisibility(View.GONE);

				}
			});

			zengjiakalist.addView(convertView);
		}
	}	
	//卡种显示
	private void showCardKinds() {
		kzlist.removeAllViews();
		for (int i = 0; i < kzbanklist.size(); i++) {
			final View convertView = LayoutInflater.from(this).inflate(
					R.layout.yinhang_log, null);
			TextView text = (TextView) convertView
					.findViewById(R.id.tvyinhang4);
			final KaZhong guanli = kzbanklist.get(i);
			text.setText(guanli.getCardDesc());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					tvkazhongxuanze.setText(guanli.getCardDesc());
					kazhongID=guanli.getCardID();
					// Picking a kind overwrites BANK with the kind's description, so the result
					// carries the bank's description only when no kind was picked.
					BANK=guanli.getCardDesc();
					kzyincangkuang.setVisibility(View.GONE);

				}
			});
			kzlist.addView(convertView);
		}
	}	
	private void Click() {
		//返回
		zengjiakafanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//取消
	    jifenqvxiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		zengjiakaxuanzeyinhangka.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (kazhongyincangkuang.getVisibility()==View.VISIBLE) {
					kazhongyincangkuang.setVisibility(View.GONE);
				} else {
					kazhongyincangkuang.setVisibility(View.VISIBLE);
				}
			}
		});
		
		yinhangkazhongleixuanze.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no bank chosen the panel toggle is skipped, but getCardKinds below still
				// runs on every tap.
				if (ValidateUtil.isNull(yinghangkaID)) {
					showToast("请选择银行");
				} else if (kzyincangkuang.getVisibility()==View.VISIBLE) {
					kzyincangkuang.setVisibility(View.GONE);
				} else {
					kzyincangkuang.setVisibility(View.VISIBLE);
				}
				getCardKinds();//卡种接口
			}
		});
		jifenqueding.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks run in field order and stop at the first empty input, showing its
				// message. The bank label is checked last, and the card kind is optional.
				if (edtjifenshurudeyinhangkahao.getText().toString() == null|| edtjifenshurudeyinhangkahao.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),"银行卡号不能为空",Toast.LENGTH_LONG).show();
				}else if (edtjifenshurudexingming.getText().toString() == null|| edtjifenshurudexingming.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),"姓名不能为空",Toast.LENGTH_LONG).show();
				}else if (edtjifenshenfenzhenghao.getText().toString() == null|| edtjifenshenfenzhenghao.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),"证件号码不能为空",Toast.LENGTH_LONG).show();
				}else if (edtjifenshoujihaoma.getText().toString() == null|| edtjifenshoujihaoma.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_LONG).show();
				}else if (tvjifenyinhangxuanze.getText().toString() == null|| tvjifenyinhangxuanze.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),"选择银行类型不能为空",Toast.LENGTH_LONG).show();
				}else {
					getsubmit();
				}
			}
		});
		
	}
	//提交接口
	private void getsubmit() {
		er="";
		// er is reset first, so a later submit after choosing a kind sends "" again. A missing
		// kind is sent as "" with er set to "2".
		if (ValidateUtil.isNull(kazhongID)) {
			kazhongID="";
			er="2";
		}
		// yinghangkaID is passed as both the first and the tenth argument.
		ZengJayinhangka1 put=new ZengJayinhangka1(yinghangkaID,
				edtjifenshurudeyinhangkahao.getText().toString(),
				edtjifenshurudexingming.getText().toString(),
				edtjifenshenfenzhenghao.getText().toString(),
				edtjifenshoujihaoma.getText().toString(),
				"",
				"",
				kazhongID,
				getUserId_2(),
				yinghangkaID,
				er);
		new NewSender().send(put,new RequestListener<ZengJayinhangka>() {

			@Override
			public void onReceived(final BaseResultEntity<ZengJayinhangka> result,IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						ZengJayinhangka baseEntity =result.getRespSingResult();
						// Only code "1" counts as success, which returns RESULTCODE with BANK and
						// finishes. Any other code shows the server's message and keeps the form
						// for another try.
						if (baseEntity.getCode().equals("1")) {
							Intent intent = new Intent();
							intent.putExtra("BANK", BANK);
							setResult(RESULTCODE, intent);
							finish();
						}else{
							Toast.makeText(getApplicationContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// Every exception gives this same fixed toast, without the exception's own
						// message.
						showToast("你填写的信息有误!");
					}
				});
			}
		});
	}
}
