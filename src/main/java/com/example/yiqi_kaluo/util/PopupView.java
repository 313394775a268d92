/*
 * Draws a translucent dark rounded box holding the value in white, centred on startX and sitting
 * just above startY. Each setter triggers a redraw. The box size is worked out from the text on
 * every draw.
 */
package com.example.yiqi_kaluo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A bubble showing a value above the point (startX, startY).
 */
public class PopupView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float startX;
	private float startY;
	private String value = "";

	public PopupView(Context context) {
		super(context);
		// 14sp is converted to pixels with the user's font scale.
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setStartX(float startX) {
		this.startX = startX;
		invalidate();
	}

	public void setStartY(float startY) {
		this.startY = startY;
		invalidate();
	}

	public void setValue(String value) {
		this.value = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The padding is half the text size. At scale 2, 14sp is 28px text and 14px padding, which
		// makes a 56px-high box whose bottom is 14px above startY.
		float pad = paint.getTextSize() / 2;
		float w = paint.measureText(value) + 2 * pad;
		float h = paint.getTextSize() + 2 * pad;
		RectF box = new RectF(startX - w / 2, startY - h - pad, startX + w / 2, startY - pad);
		paint.setColor(0xCC333333);
		canvas.drawRoundRect(box, pad, pad, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(value, box.left + pad, box.bottom - pad - paint.descent() / 2, paint);
	}
}
