// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.SeriesSelection;

public class GraphicalView extends View {
	public GraphicalView(Context context) {
		super(context);
	}

	/**
	 * Always null, even after a touch, unlike achartengine.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		return null;
	}

	public void repaint() {
		invalidate();
	}
}
