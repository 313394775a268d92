package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

/**
 * 地图: shows the address DIZHI, with the map centred on JING_DU (longitude) / WEI_DU (latitude)
 * when both are given.
 */
public class MAP_ditu_Activity extends BaseActivity {
	private TextView ditu_fanhui;// 返回
	private TextView ditu_dizhi;// 地址
	private MapView ditu_map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_ditu_log);
		ditu_fanhui = (TextView) findViewById(R.id.ditu_fanhui);
		ditu_dizhi = (TextView) findViewById(R.id.ditu_dizhi);
		ditu_map = (MapView) findViewById(R.id.ditu_map);

		ditu_dizhi.setText(getIntent().getStringExtra("DIZHI"));
		String jingdu = getIntent().getStringExtra("JING_DU");
		String weidu = getIntent().getStringExtra("WEI_DU");
		if (!ValidateUtil.isNull(jingdu) && !ValidateUtil.isNull(weidu)) {
			LatLng point = new LatLng(Double.parseDouble(weidu), Double.parseDouble(jingdu));
			ditu_map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(point));
		}
		ditu_fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
