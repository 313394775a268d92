package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Zi_pinglunhuiqv extends BaseResultEntity<Zi_pinglunhuiqv> {
	private static final long serialVersionUID = 1L;
	private String ReturnName;
	private String UserName;
	private String Content;

	public String getReturnName() {
		return ReturnName;
	}

	public void setReturnName(String returnName) {
		ReturnName = returnName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
