// Stand-in for the Baidu map SDK (a renderer): a plain panel with a marker and the centre's coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(225, 235, 220));
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Paints only a red dot and the target's coordinates, not map tiles as Baidu's MapView does.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (map.getMapStatus().target == null) return;
		paint.setColor(Color.RED);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 12, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(28);
		canvas.drawText(map.getMapStatus().target.latitude + ", " + map.getMapStatus().target.longitude, 16, 40, paint);
	}
}
