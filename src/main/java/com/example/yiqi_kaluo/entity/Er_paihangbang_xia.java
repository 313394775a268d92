/*
 * Models one row of a ranked list of users: a user name, ID, login name, Tote, AutoID and photo2,
 * all kept as Strings.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Er_paihangbang_xia extends BaseResultEntity<Er_paihangbang_xia> {
	private static final long serialVersionUID = 1L;
	public static final String USERNAME = "UserName";
	public static final String USERID = "UserID";
	public static final String LOGINNAME = "LoginName";
	/**
	 * This key is all lowercase, "autoid", unlike the field and its accessors, which are spelled
	 * AutoID, so an exact, case-sensitive match between the two fails.
	 */
	public static final String AUTOID = "autoid";
	public static final String PHOTO2 = "photo2";
	public static final String TOTE = "Tote";
	private String UserName;
	private String UserID;
	private String LoginName;
	/**
	 * Tote is text, so ordering rows by it needs a numeric parse: compared as Strings, "10" sorts
	 * before "9".
	 */
	private String Tote;
	private String AutoID;
	private String photo2;
	
	public String getAutoID() {
		return AutoID;
	}

	public void setAutoID(String autoID) {
		AutoID = autoID;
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

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getLoginName() {
		return LoginName;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public String getTote() {
		return Tote;
	}

	public void setTote(String tote) {
		Tote = tote;
	}

	
}
