/*
 * Binds Putongyouhui entries to recycled putongyouhui rows, showing the discount type memo, user
 * name and address, with a ViewHolder kept in each row tag so views are found once per inflation.
 * The photo path is first passed to the ImageLoader unchanged. When it is not null, its first
 * comma-separated entry is turned into a URL on a fixed server and loaded again with the shared
 * options and a listener that drives the frame animation behind the image. Tapping a row opens
 * My2_one_privilege_zb_Activity with the entry as the "entity" extra.
 */
package com.example.yiqi_kaluo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiqi_kaluo.My2_one_privilege_zb_Activity;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.entity.Putongyouhui;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ListOneAdapterzb extends BaseAdapter {

	private ArrayList<Putongyouhui> mList;

	private Context context;

	public ListOneAdapterzb(Context context, ArrayList<Putongyouhui> putong) {

		super();

		this.context = context;

		this.mList = putong;

		// Shared by all rows: loading_anim serves as the stub and empty-URI image, with memory and
		// disc caching and corner radius 5.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.anim.loading_anim)
				.showImageForEmptyUri(R.anim.loading_anim).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(5)).build();

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a new row is inflated and has its four views looked up; a reused row gets them back
		// from its tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.putongyouhui, null);

			holder.two2tu = (ImageView) convertView.findViewById(R.id.two2tu);
			holder.dazheleixing = (TextView) convertView
					.findViewById(R.id.dazheleixing);
			holder.xingmingtg = (TextView) convertView
					.findViewById(R.id.xingmingtg);
			holder.dizhi = (TextView) convertView.findViewById(R.id.dizhi);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final AnimationDrawable anim = (AnimationDrawable) holder.two2tu.getBackground();

		final Putongyouhui entity = mList.get(position);

		// This load uses the raw photo path with default options and no listener, before any
		// rewriting.
		ImageLoader.getInstance().displayImage(entity.getPhotoPath(), holder.two2tu);
		holder.dazheleixing.setText(entity.getYHTypeMemo());
		holder.xingmingtg.setText(entity.getUserName());
		holder.dizhi.setText(entity.getAddress());
		if(!ValidateUtil.isNull(entity.getPhotoPath())){
			// only the first of the comma-separated photo paths is shown
			String[] arr = entity.getPhotoPath().split(",");
		// Relative prefixes become absolute: for "../upload/a.jpg,../upload/b.jpg", arr[0] is
		// "../upload/a.jpg" and this gives "/upload/a.jpg".
		String firstPath = arr[0].replace("../", "/");
		// split breaks only on the ASCII comma, so a full-width comma left in the first entry is
		// removed here instead.
		String path = firstPath.replace("，", "");
		
		String url="http://kaluo-server.example/YsKyhWeChat/"+path;

		// The listener starts the row's animation when loading begins and stops it on completion;
		// the failed and cancelled callbacks do nothing.
		ImageLoader.getInstance().displayImage(url, holder.two2tu, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String arg0, View arg1) {
				anim.start();
			}

			@Override
			public void onLoadingFailed(String arg0, View arg1,
					FailReason arg2) {

			}

			@Override
			public void onLoadingComplete(String arg0, View arg1,
					Bitmap arg2) {
				anim.stop();
			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {

			}
		});
		}
// Set outside the photo check, so every row is clickable, even one with no photo path.
convertView.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.putExtra("entity", entity);
				intent.setClass(context,My2_one_privilege_zb_Activity.class);
				context.startActivity(intent);
				
			}
		});
		
		return convertView;
	}

	public static class ViewHolder {

		ImageView two2tu;

		public TextView dizhi;

		public TextView dazheleixing;

		public TextView xingmingtg;

	}

	DisplayImageOptions options;
}
