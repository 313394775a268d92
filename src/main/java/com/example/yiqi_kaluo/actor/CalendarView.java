package com.example.yiqi_kaluo.actor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A month grid (Sunday first): a row of week-day names, then six weeks. Tapping a day reports it.
 */
public class CalendarView extends View {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Calendar month = Calendar.getInstance();
	private boolean selectMore;
	private Date downDate;
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCalendarData(new Date());
	}

	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	public boolean isSelectMore() {
		return selectMore;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setCalendarData(Date date) {
		month.setTime(date);
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		invalidate();
	}

	/** The shown month as "year-month", e.g. "2015-1". */
	public String getYearAndmonth() {
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	public String clickLeftMonth() {
		month.add(Calendar.MONTH, -1);
		invalidate();
		return getYearAndmonth();
	}

	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		invalidate();
		return getYearAndmonth();
	}

	/** The day in the first cell of the grid. */
	private Calendar firstCell() {
		Calendar c = (Calendar) month.clone();
		c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
		return c;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(w, resolveSize(w, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cw = getWidth() / 7f;
		float ch = getHeight() / 7f;
		paint.setTextSize(ch / 3);
		paint.setTextAlign(Paint.Align.CENTER);
		float base = ch / 2 - (paint.ascent() + paint.descent()) / 2;
		paint.setColor(Color.parseColor("#666666"));
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cw * i + cw / 2, base, paint);
		}
		Calendar c = firstCell();
		for (int i = 0; i < 42; i++) {
			float x = cw * (i % 7);
			float y = ch * (i / 7 + 1);
			Date d = c.getTime();
			if (d.equals(downDate)) {
				paint.setColor(Color.parseColor("#FF6699"));
				canvas.drawRect(x, y, x + cw, y + ch, paint);
				paint.setColor(Color.WHITE);
			} else if (c.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
				paint.setColor(Color.BLACK);
			} else {
				paint.setColor(Color.parseColor("#BBBBBB"));
			}
			canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), x + cw / 2, y + base, paint);
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
			int col = (int) (event.getX() / (getWidth() / 7f));
			int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
			if (row >= 0 && row < 6 && col >= 0 && col < 7) {
				Calendar c = firstCell();
				c.add(Calendar.DAY_OF_MONTH, row * 7 + col);
				onDayClick(c.getTime());
			}
		}
		return true;
	}

	private void onDayClick(Date day) {
		downDate = day;
		invalidate();
		if (onItemClickListener != null) {
			onItemClickListener.OnItemClick(day, day, downDate);
		}
	}
}
