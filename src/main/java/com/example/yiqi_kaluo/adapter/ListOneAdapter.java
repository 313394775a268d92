/*
 * Adapts a list of Youhuixinxi entries to rows of the two2_lostview_log layout, reusing inflated
 * rows through a ViewHolder kept in each row's tag. Each row shows the channel name, comment
 * count, mall description and distance text. It loads the goods and bank images through the shared
 * ImageLoader and runs the goods image's background animation while that image loads. Tapping a
 * row opens My2_one_privilege_Activity with the entry passed as the "entity" extra.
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

public class ListOneAdapter extends BaseAdapter {

	private ArrayList<Youhuixinxi> mList;

	private Context context;

	public ListOneAdapter(Context context, ArrayList<Youhuixinxi> main) {

		super();

		this.context = context;

		this.mList = main;

		// Built once per adapter and reused for every row: the loading_anim resource stands in
		// while loading and for an empty URI, results are cached in memory and on disc, and
		// corners are rounded with radius 5.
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
		// The position doubles as the id, so an id follows the slot rather than the entry if the
		// list is reordered.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means no row is available for reuse, so one is inflated, and its
		// views are looked up once and stored in the tag; otherwise the stored holder is reused.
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

		// The background of two2tu is cast to AnimationDrawable, so the layout must give that view
		// an animation-list background or this cast throws.
		final AnimationDrawable anim = (AnimationDrawable) holder.two2tu.getBackground();

		final Youhuixinxi entity = mList.get(position);
		holder.two2huodongxinxi.setText(entity.getChannelName());
		ImageLoader.getInstance().displayImage(entity.getGoodsImageUrl(),
				holder.two2tu);
		holder.tvpinglun1.setText(entity.getCommCount());
		holder.dianpuming.setText(entity.getMallDesc());
		holder.tvjvli1.setText(entity.getDiscountKm());
		ImageLoader.getInstance().displayImage(entity.getBankimgLog(),
				holder.yinhangtu);

		// This load of the goods URL carries the options and a listener: the listener starts the
		// animation when loading begins and stops it on completion, while failure and cancellation
		// leave it untouched.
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

		// Set on every bind, not only on inflation, so a recycled row opens the entry now at this
		// position rather than the one it was first built for.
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
