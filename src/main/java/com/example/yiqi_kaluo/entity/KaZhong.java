/*
 * Holds a card type's ID and description as Strings that are null until set.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class KaZhong extends BaseResultEntity<KaZhong> {
	private static final long serialVersionUID = 1L;
	public static final String CARDID = "CardID";
	public static final String CARDDESC = "CardDesc";
	/**
	 * RESP_MESSAGE names a "resp_message" key that has no matching field or accessor in this
	 * class, unlike CARDID and CARDDESC.
	 */
	public static final String RESP_MESSAGE = "resp_message";
	private String CardID;
	private String CardDesc;
	
	public String getCardID() {
		return CardID;
	}

	public void setCardID(String cardID) {
		CardID = cardID;
	}

	public String getCardDesc() {
		return CardDesc;
	}

	public void setCardDesc(String cardDesc) {
		CardDesc = cardDesc;
	}

	
}
