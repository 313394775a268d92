/*
 * Shows a points ranking: a three-place podium, the other entries as inflated rows, and the user's
 * own points with whether they reach the board. Loading runs as a chain. paihangbang_shang fetches
 * the board and sets rankScore, phbquan_3 builds the rows, and getuserinformation fetches the
 * user's points and compares them, so the cut-off is set before the comparison. The buttons lead
 * to Binfenshangcheng_Activity or, depending on the stored account ids, to the add-account or the
 * withdraw screen.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Er_paihangbang_xia;
import com.example.yiqi_kaluo.entity.YHxinxihuoqv;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1paihangbang_xia;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.YHxinxihuoqv1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.RoundImageView;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * @ClassName: Xin_jifenpaihangbang_Activity 
 * @Description:积分排行榜 
 *
 */
public class Xin_jifenpaihangbang_Activity extends BaseActivity{
	private TextView xin_phb_fanhui,xin_yiming_m,xin_yiming_s,xin_erming_m,xin_erming_s,xin_sanming_m,xin_sanming_s,xin_wodejifen,xin_zhifushangbang;
	private LinearLayout paihangmingdan_,shang_x2;
	private Button xin_qvchonghuan,xin_qvtixian;
	private ArrayList<Er_paihangbang_xia> phbs=new ArrayList<Er_paihangbang_xia>();
	private YHxinxihuoqv yh;//个人分数
	/**
	 * Raw score strings for the cut-off and for the user, parsed into rankScore and myScore.
	 */
	private String shifu_1,shifu_2;
	/**
	 * rankScore is the tenth entry's score (the last one's on a shorter board), used as the board
	 * cut-off. myScore is this user's score.
	 */
	private int rankScore,myScore;
	private String Pai="3";
   @Override
	protected void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xin_jifenpaihangbang_log);
		initview();
		Click();
		
		// Starts the load chain; nothing else calls phbquan_3 or getuserinformation.
		paihangbang_shang();
		
	}
	private void initview(){
		xin_phb_fanhui=(TextView) findViewById(R.id.xin_phb_fanhui);
		shang_x2=(LinearLayout) findViewById(R.id.shang_x2);
		paihangmingdan_=(LinearLayout) findViewById(R.id.paihangmingdan_);
		
		xin_yiming_m=(TextView) findViewById(R.id.xin_yiming_m);
		xin_yiming_s=(TextView) findViewById(R.id.xin_yiming_s);
		xin_erming_m=(TextView) findViewById(R.id.xin_erming_m);
		xin_erming_s=(TextView) findViewById(R.id.xin_erming_s);
		xin_sanming_m=(TextView) findViewById(R.id.xin_sanming_m);
		xin_sanming_s=(TextView) findViewById(R.id.xin_sanming_s);
		
		xin_qvchonghuan=(Button) findViewById(R.id.xin_qvchonghuan);
		xin_qvtixian=(Button) findViewById(R.id.xin_qvtixian);
		xin_wodejifen=(TextView) findViewById(R.id.xin_wodejifen);
		xin_zhifushangbang=(TextView) findViewById(R.id.xin_zhifushangbang);
	}
	private void Click(){
		xin_phb_fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Xin_jifenpaihangbang_Activity.this.finish();
				
			}
		});
		xin_qvchonghuan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(Xin_jifenpaihangbang_Activity.this,Binfenshangcheng_Activity.class);
				startActivity(intent);
			}
		});
		xin_qvtixian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes to add-account when either stored id is empty. Only with both it goes
				// straight to the withdraw screen.
				Intent intent=new Intent();
				if(ValidateUtil.isNull(getZfbId())
						||ValidateUtil.isNull(getZfb_mimaId())){
					intent.setClass(Xin_jifenpaihangbang_Activity.this,Xin_2zengjiazhifuzhanghang_Activity.class);
					startActivity(intent);
				}else{
					intent.setClass(Xin_jifenpaihangbang_Activity.this,Xin_7yuertixian_Activity.class);
					startActivity(intent);
				}
			}
		});
	}
	private void paihangbang_shang(){
		Er_1paihangbang_xia phs=new Er_1paihangbang_xia();
		new NewSender().send(phs, new RequestListener<Er_paihangbang_xia>() {

			@Override
			public void onReceived(BaseResultEntity<Er_paihangbang_xia> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						// Indexes 0–2 fill the podium as far as the list goes, and index 9 (or the
						// last entry of a shorter list) gives the cut-off.
						phbs=(ArrayList<Er_paihangbang_xia>) result.getRespResult();
						// Index 0 is read without a size check, unlike places two and three.
						xin_yiming_m.setText(phbs.get(0).getUserName());
						xin_yiming_s.setText(phbs.get(0).getTote());
						
						if(phbs.size()>1){
							xin_erming_m.setText(phbs.get(1).getUserName());
							xin_erming_s.setText(phbs.get(1).getTote());
						}
						if(phbs.size()>2){
							xin_sanming_m.setText(phbs.get(2).getUserName());
							xin_sanming_s.setText(phbs.get(2).getTote());
						}
						// With 15 entries Math.min picks index 9; with 6 entries it picks index 5,
						// the last one.
						shifu_1=phbs.get(Math.min(9, phbs.size()-1)).getTote();
						 rankScore=Integer.parseInt(shifu_1);
						 Log.e("pppppppppp++++++=", rankScore+"");
						// Called only after rankScore is set, because this call leads on to the
						// comparison in getuserinformation.
						phbquan_3();
						
					}
				});
				
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						showToast("失败");
						
					}
				});
				
			}
		});
	}
	
	private void phbquan_3() {
		// Clears earlier rows so a repeat build does not stack them.
		paihangmingdan_.removeAllViews();
		for (int i = 0; i < phbs.size(); i++) {
			// Every entry is inflated, but only indexes above 2 are added, since the podium
			// already shows the first three.
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.xin_sui_paihangbang, null);
			TextView panghang_j = (TextView) convertView
					.findViewById(R.id.panghang_j);// 排行
			RoundImageView paihang_tx = (RoundImageView) convertView
					.findViewById(R.id.paihang_tx);// 头像
			TextView paihang_xm = (TextView) convertView
					.findViewById(R.id.paihang_xm);// 姓名
			TextView shuliang_sl = (TextView) convertView
					.findViewById(R.id.shuliang_sl);// 数量
			Er_paihangbang_xia guanliph = phbs.get(i);
			if(i>2){
				// The rank label comes from getAutoID, not from the loop index i.
				panghang_j.setText(guanliph.getAutoID());// 排行
				// The photo URL goes to the shared ImageLoader, which fills the round image view.
				ImageLoader.getInstance().displayImage(guanliph.getPhoto2(),
						paihang_tx);
				paihang_xm.setText(guanliph.getUserName());// 姓名
				shuliang_sl.setText(guanliph.getTote());// 数量

				paihangmingdan_.addView(convertView);
			}
			
		}
		
		getuserinformation();
	}
	private void getuserinformation(){
		// Passes the current user id plus an empty second argument.
		YHxinxihuoqv1 xinxi=new YHxinxihuoqv1(getUserId_2(), "");
		new NewSender().send(xinxi,new RequestListener<YHxinxihuoqv>() {

			@Override
			public void onReceived(BaseResultEntity<YHxinxihuoqv> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						// This reply is read as a single object through getRespSingResult, not as
						// a list.
						yh=result.getRespSingResult();
						xin_wodejifen.setText(yh.getTote());
						
						
						shifu_2=yh.getTote();
						
						// Compared against rankScore, which the board reply set earlier in the
						// chain.
						myScore=Integer.parseInt(shifu_2);
						Log.e("ooooooo+++++++", myScore+"");
						// An equal score is on the board: with rankScore 120 and myScore 120 the
						// label says so.
						if(myScore<rankScore){
							xin_zhifushangbang.setText("未上榜");
						}
						// The two conditions are opposites, so exactly one label is set.
						if(myScore>=rankScore){
							xin_zhifushangbang.setText("我以上榜");
						}
					}
				});
				
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				// Errors do nothing: my-points and the on-board label keep their layout text.
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						
					}
				});
				
			}
		});
	}

}
