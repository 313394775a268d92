/*
 * Carries a channel ID and description as Strings that are null until set. MSFenlei keeps a list
 * of these, and both classes use the same key spellings, "ChannelID" and "ChannelDesc".
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class ChildrenEntity extends BaseResultEntity<ChildrenEntity> {
	private static final long serialVersionUID = 1L;
	public static final String CHANNELID = "ChannelID";
	public static final String CHANNELDESC = "ChannelDesc";
	private String ChannelID;
	private String ChannelDesc;
	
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

}
