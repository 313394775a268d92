/*
 * Holds one Alipay record linked to a user: a record ID, the user ID, an account, a password and a
 * true name, each a String with a setter and getter. Each constant spells the same name as its
 * field.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Er_huoqv_zfb_xinxi extends BaseResultEntity<Er_huoqv_zfb_xinxi> {
	private static final long serialVersionUID = 1L;
	public static final String ALIPAYID = "AlipayID";
	public static final String USERID = "UserID";
	public static final String AACCOUNT = "AAccount";
	public static final String APASSWORD = "APassword";
	public static final String ATRUENAME = "ATrueName";
	private String AlipayID;
	private String UserID;
	/**
	 * The A-prefixed fields pair with the AACCOUNT, APASSWORD and ATRUENAME keys, and each setter
	 * stores its argument as given, with no checks.
	 */
	private String AAccount;
	private String APassword;
	private String ATrueName;
	public String getAlipayID() {
		return AlipayID;
	}
	public void setAlipayID(String alipayID) {
		AlipayID = alipayID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getAAccount() {
		return AAccount;
	}
	public void setAAccount(String aAccount) {
		AAccount = aAccount;
	}
	public String getAPassword() {
		return APassword;
	}
	public void setAPassword(String aPassword) {
		APassword = aPassword;
	}
	public String getATrueName() {
		return ATrueName;
	}
	public void setATrueName(String aTrueName) {
		ATrueName = aTrueName;
	}

}
