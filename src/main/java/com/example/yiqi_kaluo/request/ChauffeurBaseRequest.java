package com.example.yiqi_kaluo.request;

/**
 * 单针对需要自定义连接地址的请求.故继承自AbstractRequest,大部分继承此类的接口应该都是连接connectionAddr
 * 
 * @param <T>
 */
public abstract class ChauffeurBaseRequest<T extends IResultEntity> extends AbstractRequest<T> {

	
	/**
	 * Static, so every subclass shares this one endpoint. The system property webservice.address,
	 * when set, points every request at another server.
	 */
	private static String address="http://api.example/WebService/WebService.asmx";

	public String getConnectionAddr() {
		return System.getProperty("webservice.address", address);
	}

}
