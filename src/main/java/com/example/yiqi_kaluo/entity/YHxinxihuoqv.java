/*
 * Holds one user profile as thirteen string fields, among them user name, sex, address, age,
 * phone, job, Tote, a take address, an origin type, a group description, Yue and photo2. Each
 * field has a getter and setter, and the class extends BaseResultEntity typed with itself. Every
 * field is paired with a public constant holding its exact name, with case kept, so PHOTO2 is
 * "photo2". Numeric-looking values such as Age stay strings and are never parsed.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class YHxinxihuoqv extends BaseResultEntity<YHxinxihuoqv>{
	private static final long serialVersionUID = 1L;
	private String UserName;
	private String Sex;
	private String Address;
	private String DengjiImage;
	/**
	 * These accessors come before the Job and Tote declarations below; Java resolves fields
	 * anywhere in the class, so the order does not matter.
	 */
	public String getJob() {
		return Job;
	}
	public void setJob(String job) {
		Job = job;
	}
	public String getTote() {
		return Tote;
	}
	public void setTote(String tote) {
		Tote = tote;
	}
	private String Age;
	private String Tel;
	private String Job;
	private String Tote;
	private String TakeAddress;
	private String UserOriginType;
	private String GroupDesc;
	/**
	 * Kept as a string; no arithmetic or formatting happens here.
	 */
	private String Yue;
	public static final String YUE = "Yue";
	public static final String GROUPDESC = "GroupDesc";
	public static final String USERORIGINTYPE = "UserOriginType";
	public static final String TAKEADDRESS = "TakeAddress";
	public static final String USERNAME = "UserName";
	/**
	 * The only lower-case field name; its setter needs this.photo2 because the parameter shadows
	 * it.
	 */
	private String photo2;
	/**
	 * The value is lower-case "photo2", unlike the capitalised "Photo2" in Xinxi_huoqv, so the two
	 * keys are not interchangeable.
	 */
	public static final String PHOTO2 = "photo2";
	public static final String SEX = "Sex";
	public static final String ADDRESS = "Address";
	public static final String DENGJIIMAGE = "DengjiImage";
	public static final String AGE = "Age";
	public static final String TEL = "Tel";
	public static final String JOB = "Job";
	public static final String TOTE = "Tote";

	
	public String getYue() {
		return Yue;
	}
	public void setYue(String yue) {
		Yue = yue;
	}
	public String getGroupDesc() {
		return GroupDesc;
	}
	public void setGroupDesc(String groupDesc) {
		GroupDesc = groupDesc;
	}
	public String getUserOriginType() {
		return UserOriginType;
	}
	public void setUserOriginType(String userOriginType) {
		UserOriginType = userOriginType;
	}
	public String getTakeAddress() {
		return TakeAddress;
	}
	public void setTakeAddress(String takeAddress) {
		TakeAddress = takeAddress;
	}
	public String getPhoto2() {
		return photo2;
	}
	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getDengjiImage() {
		return DengjiImage;
	}
	public void setDengjiImage(String dengjiImage) {
		DengjiImage = dengjiImage;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}

}
