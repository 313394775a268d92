/*
 * Holds what a request carries besides its operation name: name-value parameters that subclasses
 * fill in their constructors, the listener, a cancel flag, the transport and retry settings.
 * getServerMessageClass recovers the entity type from the subclass's generic superclass, and
 * createResults hands a SOAP node to one shared ResultParser, then passes the result to setCache.
 * The transport must be set before cancel for cancel to reset it.
 */
package com.example.yiqi_kaluo.request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 标准请求的抽象类
 * 
 * 
 * @param <T>
 *            返回结果数据类型
 */
public abstract class AbstractRequest<T extends IResultEntity> implements
		IRequest<T> {

	/**
	 * Static, so all requests share one parser instance and its date format.
	 */
	private static IResultParser parser = new ResultParser();

	protected RequestListener<T> requestListener;
	private boolean isCanceled = false;
	protected Hashtable<String, Object> paremeters3 = new Hashtable<String, Object>();
	/**
	 * Subclass constructors append here; getParemeters returns this same list, not a copy.
	 */
	protected List<NameValuePair> paremeters = new ArrayList<NameValuePair>();
	/**
	 * Only key 0 is read, by getStartWebUrl, which returns null until that key is put.
	 */
	protected HashMap<Integer, String> starturl = new HashMap<Integer, String>();

	private boolean autoRetry = false;
	/**
	 * 30 * 1000 = 30000 ms; the three retry values are only stored and returned in this class.
	 */
	private long retryLantency = 30 * 1000L;
	private int retryTime = 3;

	public AbstractRequest() {

	}

	public List<NameValuePair> getParemeters() {
		return paremeters;
	}

	/**
	 * Marks the request canceled and drops the listener; a set transport is reset, which for
	 * MyHttpTransportSE also disconnects its open connection.
	 */
	public final void cancel() {
		this.isCanceled = true;
		this.requestListener = null;
		if (getHttpTransportSE() != null)
			getHttpTransportSE().reset();
	}

	public boolean isCanceled() {
		return this.isCanceled;
	}


	public RequestListener<T> getMessageListener() {
		return requestListener;
	}

	public void setMessageListener(RequestListener<T> messageListener) {
		this.requestListener = messageListener;
	}

	public RequestResult<T> getCacheData() {
		// 默认不使用缓存
		return null;
	}

	/**
	 * 鉴于有类型擦除问题.<br>
	 * 子类中实现需要序列化自己时,序列化后调用{@link #setCache(RequestResult)}方法传给本实例
	 * 
	 * @param requestResult
	 */
	public void setCache(RequestResult<T> requestResult) {
		// 默认不缓存
	}

	private HttpTransportSE httpTransportSE;

	protected HttpTransportSE getHttpTransportSE() {
		return httpTransportSE;
	}

	public void setHttpTransportSE(HttpTransportSE httpTransportSE) {
		this.httpTransportSE = httpTransportSE;
	}

	public Class<T> getServerMessageClass() {

		// Looks only at the direct superclass: for xiaoxi_zong1 that is
		// ChauffeurBaseRequest<xiaoxi_zong>, so params[0] is xiaoxi_zong. If the direct superclass
		// has no type arguments, null is returned.
		Type genType = this.getClass().getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			// 没有设置泛型
			return null;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		return (Class<T>) params[0];
	}

	public IResultParser getIResultParser() {
		return parser;
	}

	/**
	 * Parses the whole node into a RequestResult for the type from getServerMessageClass, then
	 * offers it to setCache, which does nothing here.
	 */
	public RequestResult<T> createResults(SoapObject basedata) {
		RequestResult<T> result = getIResultParser().parseToRequestResult(basedata,
				getServerMessageClass());
		setCache(result);
		return result;
	}

	/*********************************** Auto retry config methods **********************************/
	/**
	 * 默认不自动重试
	 * 
	 * @param auto
	 */
	public void setAutoRetry(boolean auto) {
		this.autoRetry = auto;
	}

	/**
	 * 每次重试最大延时 默认30000毫秒(30秒)
	 * 
	 * @param maxLantency
	 *            毫秒
	 */
	public void setAutoRetryLatency(long maxLantency) {
		this.retryLantency = maxLantency;
	}

	/**
	 * 默认最大重试次数,3次
	 * 
	 * @param maxTime
	 */
	public void setAutoRetryTime(int maxTime) {
		this.retryTime = maxTime;
	}

	/**
	 * 默认不自动重试
	 * 
	 * @return
	 */
	public boolean getAutoRetry() {
		return this.autoRetry;
	}

	/**
	 * 每次重试最大延时 默认30000毫秒(30秒)
	 * 
	 * @return
	 */
	public long getAutoRetryLatency() {
		return this.retryLantency;
	}

	/**
	 * 默认最大重试次数3次
	 * 
	 * @return
	 */
	public int getAutoRetryTime() {
		return this.retryTime;
	}
	
	
	// 返回开发与外发及其他地址
	public String getStartWebUrl() {
		return starturl.get(0);
	}

}
