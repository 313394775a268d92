/*
 * Keeps one record that ties a user to a score-mall item. It holds the user and item IDs, image,
 * motif, title, address, GetScore, Tote, logistics text and state. Ten constants name the ten
 * String fields one to one.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class JPchonghuanjilu extends BaseResultEntity<JPchonghuanjilu> {
	private static final long serialVersionUID = 1L;
	public static final String USERID="UserID";
	public static final String SCOREMALLID="ScoreMallID";
	public static final String MALLIMG="MallImg";
	public static final String MOTIF="Motif";
	public static final String TITLE="Title";
	public static final String ADDRESS="Address";
	/**
	 * GetScore and Tote are Strings, so a caller adding them must parse them first: "200" + "2"
	 * concatenates to "2002", not 202.
	 */
	public static final String GETSCORE="GetScore";
	public static final String TOTE="Tote";
	public static final String LOGISTICS="Logistics";
	/**
	 * State is free text with no fixed set of values here, so whatever value is supplied passes
	 * through the setter unchecked.
	 */
	public static final String STATE="State";
	private String UserID;
	private String ScoreMallID;
	private String MallImg;
	private String Motif;
	private String Title;
	private String Address;
	private String GetScore;
	private String Tote;
	private String Logistics;
	private String State;
	
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getScoreMallID() {
		return ScoreMallID;
	}
	public void setScoreMallID(String scoreMallID) {
		ScoreMallID = scoreMallID;
	}
	public String getMallImg() {
		return MallImg;
	}
	public void setMallImg(String mallImg) {
		MallImg = mallImg;
	}
	public String getMotif() {
		return Motif;
	}
	public void setMotif(String motif) {
		Motif = motif;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getGetScore() {
		return GetScore;
	}
	public void setGetScore(String getScore) {
		GetScore = getScore;
	}
	public String getTote() {
		return Tote;
	}
	public void setTote(String tote) {
		Tote = tote;
	}
	public String getLogistics() {
		return Logistics;
	}
	public void setLogistics(String logistics) {
		Logistics = logistics;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}

}
