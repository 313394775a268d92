package com.example.yiqi_kaluo.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.ImageEntity;

import java.util.ArrayList;

/**
 * 写帖子图片: the picked pictures, then one last "add" cell.
 */
public class GridImgAdapter extends BaseAdapter {
	private ArrayList<ImageEntity> list;
	private Context context;

	public GridImgAdapter(ArrayList<ImageEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < list.size() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int size = (int) (80 * context.getResources().getDisplayMetrics().density);
		if (position == list.size()) {
			TextView add = convertView != null ? (TextView) convertView : new TextView(context);
			add.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			add.setGravity(Gravity.CENTER);
			add.setBackgroundColor(Color.parseColor("#DDDDDD"));
			add.setTextColor(Color.parseColor("#333333"));
			add.setText("+添加");
			return add;
		}
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getSaveDir()));
		return image;
	}
}
