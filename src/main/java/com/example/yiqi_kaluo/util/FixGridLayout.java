/*
 * Places children in equal mCellWidth × mCellHeight cells, filling each row left to right.
 * onMeasure forces every child to exactly the cell size and sizes the view to the rows needed.
 * onLayout recomputes the column count from the final width to place the children. The setters
 * clamp to at least 1 and request a new layout.
 */
package com.example.yiqi_kaluo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in fixed-size cells, row by row; its height is rows × cell height.
 */
public class FixGridLayout extends ViewGroup {
	private int mCellWidth = 1;
	private int mCellHeight = 1;

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmCellWidth(int w) {
		// Clamping to 1 keeps columns() from dividing by zero.
		mCellWidth = Math.max(1, w);
		requestLayout();
	}

	public void setmCellHeight(int h) {
		mCellHeight = Math.max(1, h);
		requestLayout();
	}

	private int columns(int width) {
		// Gives at least one column even when the width is narrower than a cell.
		return Math.max(1, width / mCellWidth);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? 4 * mCellWidth : MeasureSpec.getSize(widthMeasureSpec);
		int cols = columns(width);
		// Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows.
		int rows = (count + cols - 1) / cols;
		int cw = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
		int ch = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(cw, ch);
		}
		setMeasuredDimension(width, resolveSize(rows * mCellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cols = columns(r - l);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child 5 with 3 columns lands in column 2 of row 1; positions start at 0,0 and ignore
			// padding.
			int x = (i % cols) * mCellWidth;
			int y = (i / cols) * mCellHeight;
			child.layout(x, y, x + mCellWidth, y + mCellHeight);
		}
	}
}
