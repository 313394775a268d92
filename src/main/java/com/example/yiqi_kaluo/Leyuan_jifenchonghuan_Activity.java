/*
 * Shows the total score carried by a YHxinxihuoqv passed in the launching Intent, and lets the
 * user add bank cards. The add-card and add-again views both start
 * Leyuan_zengjiaxinyongka_Activity for a result with request code 11. When that screen returns
 * result code 2, onActivityResult hides layout1, reveals the card container and appends a row with
 * the returned BANK string. The back view simply finishes.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.YHxinxihuoqv;

public class Leyuan_jifenchonghuan_Activity extends Activity {
	private LinearLayout  chonghuanquanxian,chonghuanzanweibangding;
	private LinearLayout chonghuanzengjiabangdingka,zaicizengjiaka;
	private LinearLayout layout1, zengjiayinhangkayincangkuang,zengjiayinghangkaneirong;
	private TextView jifenchonghuanfanhui,chonghuanwodezongjifenxianshi;
	private TextView chonghuankechonghuanjifen,chonghuanqueding,chonghuanqvxiao;
	private YHxinxihuoqv yh;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.leyuan_jifenzhonghuan_log);
		// The caller must put a YHxinxihuoqv under "yh"; the value is used below without a null
		// check.
		yh = (YHxinxihuoqv)this.getIntent().getSerializableExtra("yh");
		initialize();
		Click();
		// Runs after initialize() because the text view is bound there.
		chonghuanwodezongjifenxianshi.setText(yh.getTote());
	}

	private void initialize() {
		jifenchonghuanfanhui = (TextView)findViewById(R.id.jifenchonghuanfanhui);
		layout1 = (LinearLayout)findViewById(R.id.layout1);
		chonghuanwodezongjifenxianshi = (TextView)findViewById(R.id.chonghuanwodezongjifenxianshi);
		chonghuanquanxian = (LinearLayout)findViewById(R.id.chonghuanquanxian);
		chonghuanzanweibangding = (LinearLayout)findViewById(R.id.chonghuanzanweibangding);
		chonghuanzengjiabangdingka = (LinearLayout)findViewById(R.id.chonghuanzengjiabangdingka);
		zaicizengjiaka = (LinearLayout)findViewById(R.id.zaicizengjiaka);
		chonghuankechonghuanjifen = (TextView)findViewById(R.id.chonghuankechonghuanjifen);
		chonghuanqueding = (TextView)findViewById(R.id.chonghuanqueding);
		chonghuanqvxiao = (TextView)findViewById(R.id.chonghuanqvxiao);
		zengjiayinghangkaneirong = (LinearLayout)findViewById(R.id.zengjiayinghangkaneirong);
		zengjiayinhangkayincangkuang = (LinearLayout)findViewById(R.id.zengjiayinhangkayincangkuang);
	}

	private void Click() {
		jifenchonghuanfanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Leyuan_jifenchonghuan_Activity.this.finish();
			}
		});
		zaicizengjiaka.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Leyuan_jifenchonghuan_Activity.this, Leyuan_zengjiaxinyongka_Activity.class);
				// Both add-card views start the same screen with request code 11, the code
				// onActivityResult matches.
				startActivityForResult(intent, 11);
			}
		});
		chonghuanzengjiabangdingka.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Leyuan_jifenchonghuan_Activity.this, Leyuan_zengjiaxinyongka_Activity.class);
				startActivityForResult(intent, 11);
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 11:
			// Only result code 2 is handled; any other code, including the canceled result from a
			// back press, leaves the screen unchanged.
			if(resultCode==2){
				// The first accepted result swaps layout1 for the card container; later results
				// repeat these calls with no further visible change.
				layout1.setVisibility(View.GONE);
				zengjiayinhangkayincangkuang.setVisibility(View.VISIBLE);
				// With result code 2, data must be non-null; a missing BANK extra gives null, and
				// the row then shows empty text.
				String bank = data.getStringExtra("BANK");
				View row = LayoutInflater.from(this).inflate(R.layout.leyuanzengjia_listview_log, null);
				TextView tv = (TextView)row.findViewById(R.id.tv2);
				tv.setText(bank);
				// Each accepted result appends another row; earlier rows are kept, and duplicate
				// banks are not checked.
				zengjiayinghangkaneirong.addView(row);
			}
			break;
		}
	}
}
