// Stand-in for the Baidu map SDK (a renderer): a marker image type, named only as a field type.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
