package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Putongyouhui extends BaseResultEntity<Putongyouhui> {
	private static final long serialVersionUID = 1L;
	private String PhotoPath;
	private String YHTypeMemo;
	private String UserName;
	private String Content;
	private String Address;
	private String IntelligenceID;
	private String IsPraise;

	public String getPhotoPath() {
		return PhotoPath;
	}

	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}

	public String getYHTypeMemo() {
		return YHTypeMemo;
	}

	public void setYHTypeMemo(String yHTypeMemo) {
		YHTypeMemo = yHTypeMemo;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getIntelligenceID() {
		return IntelligenceID;
	}

	public void setIntelligenceID(String intelligenceID) {
		IntelligenceID = intelligenceID;
	}

	public String getIsPraise() {
		return IsPraise;
	}

	public void setIsPraise(String isPraise) {
		IsPraise = isPraise;
	}
}
