/*
 * Holds one record with an address, photo path, begin and end dates, an IntelligenceID, the user's
 * ID and name, content, brand name, phone, creation date, memo, a praise flag and a type memo.
 * Every field is a String that is null until its setter runs. Each of the fourteen constants
 * spells exactly one field name, so keys and fields line up one to one.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Huoqv_qingbao extends BaseResultEntity<Huoqv_qingbao> {
	private static final long serialVersionUID = 1L;
	public static final String ADDRESS="Address";
	public static final String PHOTOPATH="PhotoPath";
	/**
	 * DatBeg and DatEnd are raw text. Nothing here parses them or checks that the begin date comes
	 * before the end date, so callers comparing the two must parse them first.
	 */
	public static final String DATBEG="DatBeg";
	public static final String DATEND="DatEnd";
	public static final String INTELLIGENCEID="IntelligenceID";
	public static final String USERID="UserID";
	public static final String CONTENT="Content";
	public static final String BRANDNAME="BrandName";
	public static final String TEL="Tel";
	public static final String CREATEDATE="CreateDate";
	public static final String MEMO="Memo";
	/**
	 * The key and the field keep the lowercase spelling isPraise, while the accessors are
	 * getIsPraise and setIsPraise. The value is a String, so a caller testing it must compare text
	 * rather than read a boolean.
	 */
	public static final String ISPRAISE="isPraise";
	public static final String USERNAME="UserName";
	public static final String YHTYPEMEMO="YHTypeMemo";
	private String Address;
	
	private String PhotoPath;
	private String DatBeg;
	private String DatEnd;
	private String IntelligenceID;
	private String UserID;
	private String Content;
	private String BrandName;
	private String Tel;
	private String CreateDate;
	private String Memo;
	private String isPraise;
	private String UserName;
	private String YHTypeMemo;
	
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getPhotoPath() {
		return PhotoPath;
	}
	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}
	public String getDatBeg() {
		return DatBeg;
	}
	public void setDatBeg(String datBeg) {
		DatBeg = datBeg;
	}
	public String getDatEnd() {
		return DatEnd;
	}
	public void setDatEnd(String datEnd) {
		DatEnd = datEnd;
	}
	public String getIntelligenceID() {
		return IntelligenceID;
	}
	public void setIntelligenceID(String intelligenceID) {
		IntelligenceID = intelligenceID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getBrandName() {
		return BrandName;
	}
	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getYHTypeMemo() {
		return YHTypeMemo;
	}
	public void setYHTypeMemo(String yHTypeMemo) {
		YHTypeMemo = yHTypeMemo;
	}
	
	
}
