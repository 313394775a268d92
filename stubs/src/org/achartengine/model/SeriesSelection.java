// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine.model;

public class SeriesSelection {
	/**
	 * Fixed zeros here.
	 */
	public int getSeriesIndex() {
		return 0;
	}

	public double getValue() {
		return 0;
	}
}
