package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Er_yonghuqingbaoshangchuan extends BaseResultEntity<Er_yonghuqingbaoshangchuan> {
	private static final long serialVersionUID = 1L;
	private String Code;
	private String Message;

	public void setCode(String code) {
		Code = code;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
