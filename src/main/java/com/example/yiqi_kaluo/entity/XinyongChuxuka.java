/*
 * Holds one card record as eight string fields: an id, card id, card type and its memo, user id,
 * bank description, card description and a card number memo. Each field has a getter and setter,
 * and the class extends BaseResultEntity typed with itself. A public constant per field holds that
 * field's exact name.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class XinyongChuxuka extends BaseResultEntity<XinyongChuxuka>{
	/**
	 * Pins the serialization version id; changing it breaks reading copies serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;
	private String CardID;
	private String CardTypeMemo;
	private String UserID;
	private String BankDesc;
	private String CardDesc;
	private String CardNoMemo;
	/**
	 * CardType and CardTypeMemo are separate strings; setting one never updates the other.
	 */
	private String CardType;
	/**
	 * The constant is named ID1 but its value is "ID", the field's exact name.
	 */
	public static final String ID1 = "ID";
	public static final String CARDID = "CardID";
	public static final String CARDTYPEMEMO = "CardTypeMemo";
	public static final String USERID = "UserID";
	public static final String BANKDESC = "BankDesc";
	public static final String CARDDESC = "CardDesc";
	public static final String CARDNOMEMO = "CardNoMemo";
	public static final String CARDTYPE = "CardType";
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCardTypeMemo() {
		return CardTypeMemo;
	}
	public void setCardTypeMemo(String cardTypeMemo) {
		CardTypeMemo = cardTypeMemo;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
	public String getBankDesc() {
		return BankDesc;
	}
	public void setBankDesc(String bankDesc) {
		BankDesc = bankDesc;
	}
	public String getCardDesc() {
		return CardDesc;
	}
	public void setCardDesc(String cardDesc) {
		CardDesc = cardDesc;
	}
	public String getCardNoMemo() {
		return CardNoMemo;
	}
	public void setCardNoMemo(String cardNoMemo) {
		CardNoMemo = cardNoMemo;
	}
	public String getCardType() {
		return CardType;
	}
	public void setCardType(String cardType) {
		CardType = cardType;
	}
	

}
