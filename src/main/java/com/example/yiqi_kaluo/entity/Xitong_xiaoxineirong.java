/*
 * Plain bean with four string fields (type memo, Content2, id, post date), each with a getter and
 * setter, extending BaseResultEntity typed with itself. Each field has a constant holding its
 * exact name.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Xitong_xiaoxineirong extends BaseResultEntity<Xitong_xiaoxineirong>{
	private static final long serialVersionUID = 1L;
	private String TypeMemo;
	private String Content2;
	private String ID;
	private String PostDate;
	public static final String TYPEMEMO = "TypeMemo";
	public static final String	CONTENT2= "Content2";
	/**
	 * Named IDQ, but its value is "ID", matching the field.
	 */
	public static final String IDQ = "ID";
	public static final String POSTDATE = "PostDate";

	public String getPostDate() {
		return PostDate;
	}
	public void setPostDate(String postDate) {
		PostDate = postDate;
	}
	public String getTypeMemo() {
		return TypeMemo;
	}
	public void setTypeMemo(String typeMemo) {
		TypeMemo = typeMemo;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getContent2() {
		return Content2;
	}
	public void setContent2(String content2) {
		Content2 = content2;
	}
	
}
