/*
 * Plain bean with four string fields (code, bank id, bank description, image url), each with a
 * getter and setter, extending BaseResultEntity typed with itself.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Shouyeyinghang extends BaseResultEntity<Shouyeyinghang>{
	private String Code;
	private String BankID;
	private String BankDesc;
	private String ImageUrl;
	
	/**
	 * Constant values repeat the field names exactly, leading capitals included, so CODE is
	 * "Code".
	 */
	public static final String CODE = "Code";
	public static final String BANKID = "BankID";
	public static final String BANKDESC = "BankDesc";
	public static final String IMAGEURL = "ImageUrl";
	private static final long serialVersionUID = 1L;
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getBankID() {
		return BankID;
	}
	public void setBankID(String bankID) {
		BankID = bankID;
	}
	public String getBankDesc() {
		return BankDesc;
	}
	public void setBankDesc(String bankDesc) {
		BankDesc = bankDesc;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
}
