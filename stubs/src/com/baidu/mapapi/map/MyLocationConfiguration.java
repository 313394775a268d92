// Stand-in for the Baidu map SDK (a renderer): the location-layer modes, named only as a field type.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}
}
