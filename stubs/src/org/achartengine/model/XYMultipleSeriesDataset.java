// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine.model;

public class XYMultipleSeriesDataset {
	/**
	 * Keeps no series here.
	 */
	public void addSeries(XYSeries series) {
	}

	public void clear() {
	}
}
