/*
 * Holds one score entry: a message, score, creation date, score type and ID, each a String with a
 * setter and getter.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class JiFen_shouru extends BaseResultEntity<JiFen_shouru> {
	private static final long serialVersionUID = 1L;
	public static final String MESSAGE="Message";
	public static final String SCORE="Score";
	public static final String CREATEDATE="CreateDate";
	public static final String SCORETYPE="ScoreType";
	/**
	 * IDW holds the key "ID", as IDA does in JS_comment, so the constant's name differs from both
	 * its value and the field.
	 */
	public static final String IDW="ID";
	private String Message;
	/**
	 * Score is text, so summing entries needs a parse first: "5" and "10" become 15 only after
	 * Integer.parseInt.
	 */
	private String Score;
	private String CreateDate;
	private String ScoreType;
	private String ID;
	
	
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getScoreType() {
		return ScoreType;
	}
	public void setScoreType(String scoreType) {
		ScoreType = scoreType;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	
	
}
