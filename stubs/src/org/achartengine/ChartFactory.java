// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	/**
	 * Ignores dataset and renderer, returning a blank view.
	 */
	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context);
	}
}
