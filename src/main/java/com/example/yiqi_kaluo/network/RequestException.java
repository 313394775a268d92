package com.example.yiqi_kaluo.network;

/**
 * 网络请求失败, 信息为显示给用户的文字.
 */
public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestException(String message) {
		super(message);
	}
}
