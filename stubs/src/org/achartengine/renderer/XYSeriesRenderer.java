// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Setters ignore their arguments, unlike achartengine.
 */
public class XYSeriesRenderer {
	public void setPointStyle(PointStyle style) {
	}

	public void setPointStrokeWidth(float width) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setColor(int color) {
	}

	public void setShowLegendItem(boolean show) {
	}

	public void setLineWidth(float width) {
	}
}
