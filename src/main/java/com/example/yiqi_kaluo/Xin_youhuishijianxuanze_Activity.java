package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.yiqi_kaluo.util.BaseActivity;

/**
 * 优惠时间选择: returns result 4 with the picked label as "string1".
 */
public class Xin_youhuishijianxuanze_Activity extends BaseActivity {
	private static final String[] SHIJIAN = { "一个月以内", "两个月", "半年", "不知道" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xin_youhuishijianxuanze_log);
		ListView shijian_list = (ListView) findViewById(R.id.shijian_list);
		shijian_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SHIJIAN));
		shijian_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("string1", SHIJIAN[position]);
				setResult(4, intent);
				finish();
			}
		});
	}
}
