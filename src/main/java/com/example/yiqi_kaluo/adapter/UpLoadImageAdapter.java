package com.example.yiqi_kaluo.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.yiqi_kaluo.entity.ImageEntity;

import java.util.ArrayList;

/**
 * 情报上传: the photos to upload.
 */
public class UpLoadImageAdapter extends BaseAdapter {
	private ArrayList<ImageEntity> list;
	private Context context;

	public UpLoadImageAdapter(ArrayList<ImageEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int size = (int) (80 * context.getResources().getDisplayMetrics().density);
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getSaveDir()));
		return image;
	}
}
