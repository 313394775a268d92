/*
 * A TextView that is its own click listener and toggles between an ellipsized three-line view and
 * unlimited lines. setDesc puts it back to collapsed whenever new text arrives.
 */
package com.example.yiqi_kaluo.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text that shows at most COLLAPSED_LINES lines; a tap expands it, a second tap collapses it.
 */
public class CollapsibleTextView extends TextView implements View.OnClickListener {
	private static final int COLLAPSED_LINES = 3;
	private boolean expanded;

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
		setMaxLines(COLLAPSED_LINES);
		setOnClickListener(this);
	}

	/**
	 * The state is reset before the text is set, so new content always starts collapsed even if
	 * the previous text was expanded.
	 */
	public void setDesc(CharSequence text, BufferType type) {
		expanded = false;
		setMaxLines(COLLAPSED_LINES);
		setText(text, type);
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		// Integer.MAX_VALUE lifts the line limit, so the END ellipsis set in the constructor shows
		// only while collapsed.
		setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
	}
}
