// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine.model;

public class XYSeries {
	public XYSeries(String title) {
	}

	public XYSeries(String title, int scaleNumber) {
	}

	/**
	 * Stores no points, unlike achartengine.
	 */
	public void add(double x, double y) {
	}

	public void clear() {
	}
}
