/*
 * Represents one comment with its date, content, author ID, UName, Photo2, sex and DengjiImage. It
 * also holds its own ID and the TopicID it carries. Nine constants pair with the nine String
 * fields.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class JS_comment extends BaseResultEntity<JS_comment> {

	private static final long serialVersionUID = 1L;
	public static final String COMMENTDATE="CommentDate";
	public static final String CONTENT="Content";
	public static final String USERID="UserID";
	public static final String PHOTO2="Photo2";
	/**
	 * The constant is named IDA but its value is "ID", the same spelling as the field ID, so
	 * callers must refer to IDA to get this key.
	 */
	public static final String IDA="ID";
	public static final String TOPICID="TopicID";
	public static final String DENGJIIMAGE="DengjiImage";//等级
	public static final String SEX="Sex";
	public static final String UNAME="UName";
	private String CommentDate;
	private String Content;
	private String UserID;
	private String Photo2;
	private String ID;
	/**
	 * Luntantiezi declares the same "TopicID" key spelling, so a comment and a post can be matched
	 * on equal TopicID text.
	 */
	private String TopicID;
	private String DengjiImage;
	private String Sex;
	private String UName;
	
	
	
	public String getUName() {
		return UName;
	}
	public void setUName(String uName) {
		UName = uName;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getDengjiImage() {
		return DengjiImage;
	}
	public void setDengjiImage(String dengjiImage) {
		DengjiImage = dengjiImage;
	}
	public String getCommentDate() {
		return CommentDate;
	}
	public void setCommentDate(String commentDate) {
		CommentDate = commentDate;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getPhoto2() {
		return Photo2;
	}
	public void setPhoto2(String photo2) {
		Photo2 = photo2;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTopicID() {
		return TopicID;
	}
	public void setTopicID(String topicID) {
		TopicID = topicID;
	}


	

}
