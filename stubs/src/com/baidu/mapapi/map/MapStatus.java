// Stand-in for the Baidu map SDK (a renderer): what the map shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	/**
	 * Only target here.
	 */
	public final LatLng target;

	MapStatus(LatLng target) {
		this.target = target;
	}
}
