package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.yiqi_kaluo.util.BaseActivity;

/**
 * 优惠种类选择: returns result 2 with the picked label as "string".
 */
public class Xin_youhuileixingxuanze_Activity extends BaseActivity {
	private static final String[] LEIXING = { "满200送50", "降价或促销", "消费抽奖活动", "免费品尝和试用", "满600送电水壶" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_youhuileixingxuanze_log);
		ListView leixing_list = (ListView) findViewById(R.id.leixing_list);
		leixing_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LEIXING));
		leixing_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("string", LEIXING[position]);
				setResult(2, intent);
				finish();
			}
		});
	}
}
