/*
 * Plain bean with four string fields (user name, Photo2, content, group description), each with a
 * getter and setter, extending BaseResultEntity typed with itself.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Xinxi_huoqv extends BaseResultEntity<Xinxi_huoqv>{
	private String UserName;
	private String Photo2;
	private String Content;
	private String GroupDesc;
	
	public static final String USERNAME = "UserName";
	/**
	 * This value is "Photo2" with a capital P, while YHxinxihuoqv spells its PHOTO2 as "photo2".
	 */
	public static final String PHOTO2 = "Photo2";
	public static final String CONTENT = "Content";
	public static final String GROUPDESC = "GroupDesc";
	
	public String getPhoto2() {
		return Photo2;
	}
	public void setPhoto2(String photo2) {
		Photo2 = photo2;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getGroupDesc() {
		return GroupDesc;
	}
	public void setGroupDesc(String groupDesc) {
		GroupDesc = groupDesc;
	}
	

}
