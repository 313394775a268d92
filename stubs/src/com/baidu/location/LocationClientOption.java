// Stand-in for the Baidu location SDK (a device service): the options the app sets; the stand-in reads none.
package com.baidu.location;

/**
 * Setters ignore their values; Baidu's SDK applies them.
 */
public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
	}

	public void setServiceName(String name) {
	}

	public void setPoiExtraInfo(boolean extra) {
	}

	public void setAddrType(String type) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int number) {
	}

	public void disableCache(boolean disable) {
	}
}
