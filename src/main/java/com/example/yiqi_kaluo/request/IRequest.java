package com.example.yiqi_kaluo.request;

import com.example.yiqi_kaluo.network.BaseResultEntity;

import java.util.List;

import org.apache.http.NameValuePair;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 请求接口,不管是标准还是自定义http请求.
 * 
 * @param <T>
 *            返回结果数据类型
 */
public interface IRequest<T extends IResultEntity> {

	/**
	 * 获得要调用操作方法名称
	 * 
	 * @return
	 */
	public String getFunctionName();

	/**
	 * 获得连接地址
	 * 
	 * @return
	 */
	public String getConnectionAddr();

	/**
	 * 获得请求参数.
	 * 
	 * @return 请求参数
	 */
	public List<NameValuePair> getParemeters();

	/**
	 * 获得请求解析结果的实体类型
	 * 
	 * @return 实体类型
	 */
	public Class<T> getServerMessageClass();
	
	/**
	 * 解析服务器返回的json字符串
	 * 
	 * @return 解析结果
	 */
	public BaseResultEntity<T> results(String results);
	
	/**
	 * 获得请求解析器
	 * 
	 * @return 参数解析器
	 */
	public IResultParser getIResultParser();

	/**
	 * 解析结果
	 * 
	 * @return 返回结果
	 */
	public RequestResult<T> createResults(SoapObject basedata);

	/**
	 * 获取缓存数据
	 * 
	 * @return 缓存数据
	 */
	public RequestResult<T> getCacheData();

	/**
	 * 发送请求后的返回listener
	 * 
	 * @param messageListener
	 *            返回listener
	 */
	public void setMessageListener(RequestListener<T> messageListener);

	/**
	 * 
	 * @return 发送请求后的返回listener
	 */
	public RequestListener<T> getMessageListener();

	/**
	 * 设置发送请求所用的HttpTransportSE
	 * 
	 * @param httpTransportSE
	 */
	public void setHttpTransportSE(HttpTransportSE httpTransportSE);

	/**
	 * 取消请求
	 */
	public void cancel();

	/**
	 * 
	 * @return 是否已取消
	 */
	public boolean isCanceled();

	/************************************ Auto retry config methods *************************************/

	/**
	 * 是否自动重试,
	 * 
	 * @param retry
	 */
	public void setAutoRetry(boolean retry);

	/**
	 * 最大重试间隔时间
	 * 
	 * @param maxLantency
	 *            毫秒
	 */
	public void setAutoRetryLatency(long maxLantency);

	/**
	 * 最大重试次数
	 * 
	 * @param maxTime
	 */
	public void setAutoRetryTime(int maxTime);

	/**
	 * 是否自动重试,
	 * 
	 * @return
	 */
	public boolean getAutoRetry();

	/**
	 * 最大重试间隔时间
	 * 
	 * @return
	 */
	public long getAutoRetryLatency();

	/**
	 * 最大重试次数
	 * 
	 * @return
	 */
	public int getAutoRetryTime();

	//返回开发及其他外发的startUrl
	public String getStartWebUrl();
	
	
}
