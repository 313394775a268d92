/*
 * Shows the signed-in user's bound bank cards, split into a credit-card box and a debit-card box,
 * and lets the user unbind any of them. onStart fetches the list each time the screen becomes
 * visible. The network callbacks store the result in xycxk and call showCards, which rebuilds both
 * boxes from scratch. Unbinding sends the card's ID with the user ID and, on success, fetches the
 * list again so the removed card disappears.
 */
package com.example.yiqi_kaluo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.entity.XinyongChuxuka;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.JieChu_bangdingyinhangka1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.XinyongChuxuka1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;

public class My3_card_bag_Activity extends BaseActivity {
	private LinearLayout tvkabaofanhui;//卡包返回
	private LinearLayout tvxinyongkadaoru;//信用卡导入
	private LinearLayout chuxukakuang;//储蓄卡信息
	private LinearLayout zengjiaxinyongkakuang;//信用卡信息
	/**
	 * Latest card list from the server. Every fetch replaces it as a whole, and a failed fetch
	 * leaves it empty.
	 */
	private ArrayList<XinyongChuxuka> xycxk = new ArrayList<XinyongChuxuka>();
	private ArrayList<Denglu> jiebangyinhang = new ArrayList<Denglu>();
	private String BDYH_ID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features such as hiding the title must be requested before setContentView adds
		// the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.card_bag_log);
		initview();
		Click();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Fetching here instead of in onCreate also reloads the cards after returning from
		// Leyuan_zengjiaxinyongka_Activity.
		getBank();
	}
	private void initview() {
		tvkabaofanhui = (LinearLayout) findViewById(R.id.tvkabaofanhui);
		tvxinyongkadaoru = (LinearLayout) findViewById(R.id.tvxinyongkadaoru);
		zengjiaxinyongkakuang = (LinearLayout) findViewById(R.id.zengjiaxinyongkakuang);
		chuxukakuang = (LinearLayout) findViewById(R.id.chuxukakuang);
	}
	
	public void Click(){
		tvkabaofanhui.setOnClickListener(new OnClickListener() {// 返回
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		tvxinyongkadaoru.setOnClickListener(new OnClickListener() {// 信用卡导入
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						intent.setClass(My3_card_bag_Activity.this, Leyuan_zengjiaxinyongka_Activity.class);
						startActivity(intent);
					}
				});
	}
	
	/**
	 * 获取银行list信息
	 */
	private void getBank() {
		XinyongChuxuka1 request = new XinyongChuxuka1("","and  a.UserID ='"+getUserId_2()+"'");
		new NewSender().send(request ,
				new RequestListener<XinyongChuxuka>() {
					@Override
					public void onReceived(final BaseResultEntity<XinyongChuxuka> result, final IRequest<?> message) {
						// Both outcomes change the field and the views only inside a Runnable
						// handed to MyPost.post.
						MyPost.post(new Runnable() {
							public void run() {
								xycxk=(ArrayList<XinyongChuxuka>) result.getRespResult();
								showCards();
							}
						});
					}
					@Override
					public void onError(Exception e, IRequest<?> message) {
						MyPost.post(new Runnable() {
							public void run() {
								// A failed fetch empties the list so showCards clears both boxes
								// rather than leaving old cards on screen.
								xycxk=new ArrayList<XinyongChuxuka>();
								showCards();
							}
						});
					}
				});
	}
	private void showCards(){
		// Both boxes are emptied first. Without this, each fetch, including the one after an
		// unbind, would append duplicate rows.
		zengjiaxinyongkakuang.removeAllViews();
		chuxukakuang.removeAllViews();
		for(int i=0;i<xycxk.size();i++){
			// Each card gets its own freshly inflated row with no parent; the branch below decides
			// which box it joins.
			final	View convertView = LayoutInflater.from(this).inflate(R.layout.suiwodekabao, null);//卡包容器
				TextView kamingzi = (TextView)convertView.findViewById(R.id.kamingzi);//卡名字
				TextView kayuming = (TextView)convertView.findViewById(R.id.kayuming);//卡域名
				TextView kaweihao= (TextView)convertView.findViewById(R.id.kaweihao);//卡尾号
				Button jiechu_bangding = (Button)convertView.findViewById(R.id.jiechu_bangding);// 解除绑定
		final XinyongChuxuka guanli =xycxk.get(i);
			// Routing rule. A card whose CardID ValidateUtil.isNull reports as null goes to the
			// debit box and shows its CardTypeMemo. Otherwise CardType "1" goes to the credit box
			// and "2" goes to the debit box, both showing BankDesc. A row of any other type is
			// never added.
			if(ValidateUtil.isNull(guanli.getCardID())){
				kamingzi.setText(guanli.getCardTypeMemo());
				kayuming.setText(guanli.getCardDesc());
				kaweihao.setText(guanli.getCardNoMemo());
				BDYH_ID=guanli.getID();
				chuxukakuang.addView(convertView);
			}	
			else if(guanli.getCardType().equals("1")){
				kamingzi.setText(guanli.getBankDesc());
				kayuming.setText(guanli.getCardDesc());
				kaweihao.setText(guanli.getCardNoMemo());
				zengjiaxinyongkakuang.addView(convertView);
			}else if(guanli.getCardType().equals("2")){
				kamingzi.setText(guanli.getBankDesc());
				kayuming.setText(guanli.getCardDesc());
				kaweihao.setText(guanli.getCardNoMemo());
				chuxukakuang.addView(convertView);
			}
			// guanli is final per iteration, so each button unbinds its own card's ID rather than
			// the last card's.
			jiechu_bangding.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog("", "你确定要删除绑定银行吗？",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								// Runs only from the listener passed to showDialog with the
								// confirmation text.
								unbindCard(guanli.getID());
								}
							});		
						}
					});	
				}
			}
	/**
	 * 解除银行卡绑定
	 */
	private void unbindCard(String fid) {
		JieChu_bangdingyinhangka1 request = new JieChu_bangdingyinhangka1(fid,getUserId_2());
		new NewSender().send(request ,
				new RequestListener<Denglu>() {
					@Override
					public void onReceived(final BaseResultEntity<Denglu> result, final IRequest<?> message) {
						MyPost.post(new Runnable() {
							public void run() {
								jiebangyinhang=(ArrayList<Denglu>) result.getRespResult();
								showToast("解绑成功");
								// Refetching rebuilds both boxes. On failure only a toast is shown
								// and the list stays as it was.
								getBank();
							}
						});
					}
					@Override
					public void onError(Exception e, IRequest<?> message) {
						MyPost.post(new Runnable() {
							public void run() {
								showToast("解绑失败");
							}
						});
					}
				});
	}
}
