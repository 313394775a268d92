// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * Only CIRCLE; achartengine has more.
	 */
	CIRCLE
}
