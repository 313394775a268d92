/*
 * Holds the same four string fields as Shouyeyinghang (code, bank id, bank description, image url)
 * with getters and setters, but declares no serialVersionUID of its own.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Shouyeyinhang_quanbu extends BaseResultEntity<Shouyeyinhang_quanbu>{
	private String Code;
	private String BankID;
	private String BankDesc;
	private String ImageUrl;
	
	/**
	 * Each constant's value is its field's name spelled exactly, for example BANKDESC is
	 * "BankDesc".
	 */
	public static final String CODE = "Code";
	public static final String BANKID = "BankID";
	public static final String BANKDESC = "BankDesc";
	public static final String IMAGEURL = "ImageUrl";
	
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
