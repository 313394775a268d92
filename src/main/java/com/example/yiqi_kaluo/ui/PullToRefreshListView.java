/*
 * Wraps a ListView in the pull-to-refresh base and makes itself the list's scroll listener in the
 * constructor. isReadyForPullDown lets a pull begin only when the list sits fully at its top.
 * onScrollStateChanged calls startLoading when scrolling settles with the last item visible.
 */
package com.example.yiqi_kaluo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView; loads more when a scroll stops at the last item.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		// An empty list counts as being at the top. Otherwise row 0 must be first and its top no
		// higher than the top padding, so a partly scrolled first row blocks the pull.
		return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This runs on every idle stop at the end, so each further stop at the bottom calls
		// startLoading again.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
