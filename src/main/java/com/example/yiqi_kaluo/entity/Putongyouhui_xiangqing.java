/*
 * Holds one detail record as twelve string fields: an id, address, photo path, begin and end
 * values, user id, content, brand name, phone, creation date, a type memo and a user name. Each
 * field has a plain getter and setter, and the class extends BaseResultEntity typed with itself.
 * Every field is paired with a public constant whose value spells that field's name exactly. No
 * setter checks or converts its input, so null or any text is stored as given.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Putongyouhui_xiangqing extends BaseResultEntity<Putongyouhui_xiangqing>{
	/**
	 * Pins the serialization version id; if instances are ever serialized, changing this number
	 * makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String IntelligenceID;
	private String Address;
	private String PhotoPath;
	/**
	 * Both period bounds stay raw strings; nothing here parses or orders them, so DatBeg may even
	 * hold a value later than DatEnd.
	 */
	private String DatBeg;
	private String DatEnd;
	private String UserID;
	private String Content;
	private String BrandName;
	private String Tel;
	private String CreateDate;
	private String YHTypeMemo;
	private String UserName;
	/**
	 * Each value matches its field's name letter for letter, for example INTELLIGENCEID is
	 * "IntelligenceID"; renaming a field means updating its constant too.
	 */
	public static final String INTELLIGENCEID = "IntelligenceID";
	public static final String ADDRESS = "Address";
	public static final String PHOTOPATH = "PhotoPath";
	public static final String DATBEG = "DatBeg";
	public static final String DATEND = "DatEnd";
	public static final String USERID = "UserID";
	public static final String CONTENT = "Content";
	public static final String BRANDNAME = "BrandName";
	public static final String TEL = "Tel";
	public static final String CREATEDATE = "CreateDate";
	public static final String YHTYPEMEMO = "YHTypeMemo";
	public static final String USERNAME = "UserName";
	
	
	public String getIntelligenceID() {
		return IntelligenceID;
	}
	public void setIntelligenceID(String intelligenceID) {
		IntelligenceID = intelligenceID;
	}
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
	
}
