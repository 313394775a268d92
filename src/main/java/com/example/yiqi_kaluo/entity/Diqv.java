/*
 * Describes an area by name, ID and coordinates, all kept as Strings that stay null until their
 * setters run.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Diqv extends BaseResultEntity<Diqv> {

	private static final long serialVersionUID = 1L;
	public static final String AREANAME="AreaName";
	public static final String AREAID="AreaID";
	
	/**
	 * Longitude and latitude are text, not numbers, so a caller doing map maths must parse them
	 * first, as in Double.parseDouble(getLat()), and handle a null or malformed value.
	 */
	public static final String LNG="Lng";
	public static final String LAT="Lat";
	private String AreaName;
	private String AreaID;
	private String Lng;
	private String Lat;
	
	public String getLng() {
		return Lng;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getAreaID() {
		return AreaID;
	}

	public void setAreaID(String areaID) {
		AreaID = areaID;
	}

	
	
}
