package com.example.yiqi_kaluo.request;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 定义参数解析方法
 * 
 * 
 */
public interface IResultParser {

	/**
	 * 解析出用户想要的实体
	 * 
	 * @param soapObject
	 * @return 返回实体
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public <T> T parseToSingle(SoapObject soapObject, Class<T> clazz)
			throws InstantiationException, IllegalAccessException;

	/**
	 * 解析出实体, prefix为当前属性的进一步前缀
	 * 
	 * @param soapObject
	 *            传入的SoapObject必须指向 实体所代表的节点
	 * @param prefix
	 *            不需要加上"_".
	 * @return 返回实体
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public <T> T parseToSingle(SoapObject soapObject, Class<T> clazz,
			String prefix) throws IllegalAccessException,
			InstantiationException;

	/**
	 * 获取到正确的数据节点
	 * 
	 * @param obj
	 *            传入Object 必须指向数据对应的SoapObject节点
	 * 
	 * @return 返回SoapObject对象
	 */
	public SoapObject getDataRootElement(SoapObject obj);

	/**
	 * 解析出对应类型的集合. {@link #getDataRootElement(SoapObject)}获取到正确位置后再调用解析
	 * 
	 * @param data
	 * @param clazz
	 * @return 返回Clazz类的集合
	 */
	public <T> List<T> parseToList(SoapObject data, Class<T> clazz);
	

	/**
	 * Reads the RequestResult fields from data, then parses up to its total count of child nodes
	 * into clazz entities. Children of a total count of zero give an empty list rather than null.
	 */
	public <T> RequestResult<T> parseToRequestResult(SoapObject data, Class<T> clazz);
	

	/**
	 * 判断是否是正确数据
	 * 
	 * @param object
	 * @return true:是正确数据,false:不是或不知道
	 */
	public boolean isOkData(Object object);
}
