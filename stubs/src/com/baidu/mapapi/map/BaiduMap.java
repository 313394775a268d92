// Stand-in for the Baidu map SDK (a renderer): holds the map's status and repaints its view.
package com.baidu.mapapi.map;

public class BaiduMap {
	private final MapView view;
	private MapStatus status = new MapStatus(null);

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.status;
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}
}
