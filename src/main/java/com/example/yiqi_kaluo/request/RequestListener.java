package com.example.yiqi_kaluo.request;

import com.example.yiqi_kaluo.network.BaseResultEntity;

/**
 * 当请求有收到服务器数据执行此接口
 * 
 * @param <T>
 *            对应IRequest的数据类型
 */
public interface RequestListener<T extends IResultEntity> {

	/**
	 * The request is typed IRequest<?>, so one listener can read the parameters of any request.
	 */
	public void onError(Exception error, IRequest<?> request);

	/**
	 * 收到返回数据时调用
	 * 
	 * @param data
	 *            返回数据
	 * @param request
	 *            请求实体,可以获得请求发送的参数
	 */
	public void onReceived(BaseResultEntity<T> data, IRequest<?> request);

}
