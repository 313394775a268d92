/*
 * Models one post with its author name and sex, push date, title, content, upvote and comment
 * counts, and TopicID. It also holds several image references, a DengjiImage, a collect ID,
 * collect and praise flags, and a group description. All seventeen fields are Strings with setters
 * and getters, and each of the seventeen constants spells exactly one field name.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Luntantiezi extends BaseResultEntity<Luntantiezi> {
	private static final long serialVersionUID = 1L;
	public static final String USERNAME="UserName";
	public static final String PUSHDATE="PushDate";
	public static final String TITLE="Title";
	public static final String CONTENT="Content";
	/**
	 * Upvote and CommentInt arrive as text, so showing one more upvote means parsing first. "9"
	 * becomes 10 through Integer.parseInt plus 1, whereas "9" + 1 yields "91".
	 */
	public static final String UPVOTE="Upvote";
	public static final String COMMENTINT="CommentInt";
	public static final String SEX="Sex";
	public static final String TOPICID="TopicID";
	public static final String PHOTO="Photo";
	public static final String USERTOPICIMG="UserTopicImg";
	public static final String IMAGEURL="ImageUrl";
	public static final String DENGJIIMAGE="DengjiImage";
	/**
	 * isPraise and isCollect keep a lowercase first letter in both key and field, while their
	 * accessors are getIsPraise, getIsCollect and the matching setters. Both flags are Strings, so
	 * tests compare text.
	 */
	public static final String ISPRAISE = "isPraise";
	public static final String COLLECTID = "CollectID";
	public static final String ISCOLLECT = "isCollect";
	/**
	 * The key and the field both use the spelling TopicImgage, so any lookup must use this exact
	 * spelling.
	 */
	public static final String TOPICIMGAGE="TopicImgage";
	public static final String GROUPDESC="GroupDesc";
	private String UserName;
	private String PushDate;
	private String Title;
	private String Content;
	private String Upvote;
	private String CommentInt;
	private String Sex;
	private String TopicID;
	private String Photo;
	private String UserTopicImg;
	private String ImageUrl;
	private String DengjiImage;
	private String TopicImgage;
	/**
	 * CollectID sits beside isCollect, but nothing here keeps the two consistent, so a caller
	 * changing one must update the other itself.
	 */
	private String CollectID;
	private String isCollect;
	private String isPraise;
	private String GroupDesc;
	
	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public String getGroupDesc() {
		return GroupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		GroupDesc = groupDesc;
	}

	public String getTopicImgage() {
		return TopicImgage;
	}

	public void setTopicImgage(String topicImgage) {
		TopicImgage = topicImgage;
	}

	public String getCollectID() {
		return CollectID;
	}

	public void setCollectID(String collectID) {
		CollectID = collectID;
	}

	public String getUserTopicImg() {
		return UserTopicImg;
	}

	public void setUserTopicImg(String userTopicImg) {
		UserTopicImg = userTopicImg;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getDengjiImage() {
		return DengjiImage;
	}

	public void setDengjiImage(String dengjiImage) {
		DengjiImage = dengjiImage;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPushDate() {
		return PushDate;
	}

	public void setPushDate(String pushDate) {
		PushDate = pushDate;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getUpvote() {
		return Upvote;
	}

	public void setUpvote(String upvote) {
		Upvote = upvote;
	}

	public String getCommentInt() {
		return CommentInt;
	}

	public void setCommentInt(String commentInt) {
		CommentInt = commentInt;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getTopicID() {
		return TopicID;
	}

	public void setTopicID(String topicID) {
		TopicID = topicID;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	
	
	
}
