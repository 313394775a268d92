package com.example.yiqi_kaluo.request;

/**
 * 发送者
 * 
 */
public interface ISender {
	/**
	 * 发送请求
	 * 
	 * @param request
	 * @param listener
	 */
	public void send(IRequest request, RequestListener<?> listener);
}
