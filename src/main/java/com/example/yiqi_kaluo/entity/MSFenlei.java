/*
 * Holds a channel's ID and description plus a list of ChildrenEntity entries.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

import java.util.ArrayList;

public class MSFenlei extends BaseResultEntity<MSFenlei> {
	private static final long serialVersionUID = 1L;
	public static final String CHANNELID = "ChannelID";
	public static final String CHANNELDESC = "ChannelDesc";
	/**
	 * The key is "children" but the field is named list, so code pairing keys with fields by name
	 * must map one to the other.
	 */
	public static final String CHILDREN = "children";
	private String ChannelID;
	private String ChannelDesc;
	/**
	 * getList returns this same ArrayList and setList stores the caller's reference, so edits made
	 * through either side show in both. The list is null until it is set.
	 */
	private ArrayList<ChildrenEntity> list;
	
	public String getChannelID() {
		return ChannelID;
	}
	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}
	public String getChannelDesc() {
		return ChannelDesc;
	}
	public void setChannelDesc(String channelDesc) {
		ChannelDesc = channelDesc;
	}
	public ArrayList<ChildrenEntity> getList() {
		return list;
	}
	public void setList(ArrayList<ChildrenEntity> list) {
		this.list = list;
	}


}
