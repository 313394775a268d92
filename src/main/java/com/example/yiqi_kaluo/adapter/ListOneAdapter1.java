/*
 * Binds Youhuixinxi entries to recycled two2_lostview_log rows. The channel name, comment count
 * and mall description are written to text views, the goods and bank images are fetched with the
 * singleton ImageLoader, and a frame animation behind the goods image runs while that image loads.
 * Row views are found once per inflation and cached in a ViewHolder stored as the row tag; tvjvli1
 * is looked up but given no text here. Clicking a row starts My2_one_privilege_Activity carrying
 * the entry as the "entity" extra.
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

import com.example.yiqi_kaluo.My2_one_privilege_Activity;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.entity.Youhuixinxi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ListOneAdapter1 extends BaseAdapter {

	private ArrayList<Youhuixinxi> mList;

	private Context context;

	public ListOneAdapter1(Context context, ArrayList<Youhuixinxi> main) {

		super();

		this.context = context;

		this.mList = main;

		// One options object serves all rows: loading_anim is shown while loading and for empty
		// URIs, images are kept in the memory and disc caches, and they are drawn with corner
		// radius 5.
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
		// Ids equal positions, so row 3 has id 3 whatever entry sits there.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflation and findViewById happen only for a fresh row; a reused row takes its holder
		// from the tag set below, so every row must pass through this branch first.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.two2_lostview_log, null);

			holder.two2tu = (ImageView) convertView.findViewById(R.id.two2tu);
			holder.yinhangtu = (ImageView) convertView
					.findViewById(R.id.yinhangtu);
			holder.dianpuming = (TextView) convertView
					.findViewById(R.id.dianpuming);
			holder.tvjvli1 = (TextView) convertView.findViewById(R.id.tvjvli1);
			holder.tvpinglun1 = (TextView) convertView
					.findViewById(R.id.tvpinglun1);
			holder.two2huodongxinxi = (TextView) convertView
					.findViewById(R.id.two2huodongxinxi);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Read on each bind from the holder's two2tu, so the animation belongs to the row being
		// shown, and the listener below starts and stops that row's animation.
		final AnimationDrawable anim = (AnimationDrawable) holder.two2tu.getBackground();

		final Youhuixinxi entity = mList.get(position);
		holder.two2huodongxinxi.setText(entity.getChannelName());
		ImageLoader.getInstance().displayImage(entity.getGoodsImageUrl(),
				holder.two2tu);
		holder.tvpinglun1.setText(entity.getCommCount());
		holder.dianpuming.setText(entity.getMallDesc());
		ImageLoader.getInstance().displayImage(entity.getBankimgLog(),
				holder.yinhangtu);

		// onLoadingStarted starts the animation and onLoadingComplete stops it; the failed and
		// cancelled callbacks are empty.
		ImageLoader.getInstance().displayImage(entity.getGoodsImageUrl(),
				holder.two2tu, options, new ImageLoadingListener() {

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

		// The listener captures the final entity of this bind, so a recycled row navigates to its
		// current entry.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("entity", entity);
				intent.setClass(context, My2_one_privilege_Activity.class);
				context.startActivity(intent);

			}
		});

		return convertView;
	}
	public static class ViewHolder {

		ImageView two2tu;

		public ImageView yinhangtu;

		TextView dianpuming;

		public TextView tvjvli1;

		TextView tvpinglun1;

		TextView two2huodongxinxi;

	}

	DisplayImageOptions options;

}
