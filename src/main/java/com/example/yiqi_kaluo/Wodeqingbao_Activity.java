/*
 * Lists the Huoqv_qingbao records fetched for the signed-in user, each as a row with its content,
 * creation date and a strip of images. onCreate binds the back label and the container, then sends
 * one request. Its reply replaces wodeqingbao and rebuilds the container through qingbaoxianshi.
 * Tapping a row opens My2_one_privilege_zb1_Activity with that row's record passed as the "entity"
 * extra.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Huoqv_qingbao;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Huoqv_1qingbao;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/*
 * 我的界面的我的清单界面
 * */

public class Wodeqingbao_Activity extends BaseActivity {
	private TextView qingbaofanhui;//情报清单界面返回
	private LinearLayout qingbaoxianshikuang;//情报清单显示的框
	private ArrayList<Huoqv_qingbao> wodeqingbao=new ArrayList<Huoqv_qingbao>();//获取情报清单的存储
	/**
	 * Reassigned for each record inside the loop, so after a rebuild it holds only the last
	 * record's paths.
	 */
	private String[] tujihe1;//需要显示的多条图片
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉成自己定义的标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodeqingbao_log);
		initview();
		Click();
		qingbao();
	}
	//情报清单的点击事件
	private void Click() {
		qingbaofanhui.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				finish();
			}
		});
	}

	//情报清单的控件初始化
	private void initview() {
		qingbaofanhui=(TextView) findViewById(R.id.qingbaofanhui);
		qingbaoxianshikuang=(LinearLayout) findViewById(R.id.qingbaoxianshikuang);
	}
	private void qingbao(){
		String ID="and a.UserID='";
		String ID_1="'";
		String IDD=ID+getUserId_2()+ID_1;
		// The request carries an empty first argument, then the string built by wrapping the user
		// id between ID and ID_1, then the user id itself.
		Huoqv_1qingbao qingbao=new  Huoqv_1qingbao("",IDD,getUserId_2());
		new NewSender().send(qingbao, new RequestListener<Huoqv_qingbao>(){

			@Override
			public void onReceived(
					BaseResultEntity<Huoqv_qingbao> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						wodeqingbao = (ArrayList<Huoqv_qingbao>) result
								.getRespResult();
						qingbaoxianshi();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						showToast("加载失败");
					}
				});
			}
		});
	}
	/**
	 * 情报的显示列表
	 * */
	private void qingbaoxianshi() {
		// Clearing first keeps repeated rebuilds from stacking duplicate rows.
		qingbaoxianshikuang.removeAllViews();
		for (int i = 0; i < wodeqingbao.size(); i++) {
			// Declared final so the row's click listener can capture this exact record.
			final Huoqv_qingbao entity = wodeqingbao.get(i);
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.wodeqingbao_sui, null);
			TextView qb_biaoti=(TextView) convertView.findViewById(R.id.qb_biaoti);//情报的标题
			TextView qb_shijian=(TextView) convertView.findViewById(R.id.qb_shijian);//情报的时间
		     LinearLayout qb_tu=(LinearLayout) convertView.findViewById(R.id.qb_tu);//情报的图片框
		     qb_tu.removeAllViews();
				// PhotoPath is split on commas; a value of "a.jpg,b.jpg" yields two image views in
				// this row's qb_tu strip.
				tujihe1=entity.getPhotoPath().split(",");
			     for(int j=0;j<tujihe1.length;j++){
			    	View convertView1 = LayoutInflater.from(this).inflate(
							R.layout.wodeqingbao_suisuitu, null); 
			    	ImageView duodotuaa=(ImageView) convertView1.findViewById(R.id.duodotuaa);
			    	 // Every "../" in the path becomes "/" before it is appended to the fixed
			    	 // server prefix, so "../img/a.jpg" is requested as prefix plus "/img/a.jpg".
			    	 // ImageLoader fetches asynchronously and must have been initialized with init
			    	 // before this runs.
			    	 ImageLoader.getInstance().displayImage("http://server.example/YsKyhWeChat/"+tujihe1[j].replace("../", "/"), duodotuaa);
			    	qb_tu.addView(convertView1);
			    }
			     qb_biaoti.setText(entity.getContent());
			    qb_shijian.setText(entity.getCreateDate());
			    qingbaoxianshikuang.addView(convertView);

				convertView.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(android.view.View v) {
						Intent intent=new Intent();
						// Passing the record as an extra requires Huoqv_qingbao to be Serializable
						// or Parcelable for this overload to compile.
						intent.putExtra("entity", entity);
						intent.setClass(Wodeqingbao_Activity.this, My2_one_privilege_zb1_Activity.class);
						startActivity(intent);
					}
				});
		}
	}
}
