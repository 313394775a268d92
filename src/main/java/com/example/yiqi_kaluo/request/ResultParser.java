/*
 * Maps ksoap2 SoapObject nodes onto plain entity classes by reflection. parseToSingle creates the
 * class through its no-arg constructor and, for each public set method, derives a property name,
 * reads the child with that name (after an optional prefix) and converts its text to the setter's
 * parameter type. parseToList and parseToRequestResult run parseToSingle over a node's children
 * and keep only items that pass isOkData. Failures on one setter are logged and skipped, so an
 * entity can come back partly filled.
 */
package com.example.yiqi_kaluo.request;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 默认的用于解析Response结果的解析器.
 * 
 * 
 */
public class ResultParser implements IResultParser {

	boolean debug = false;
	final String TAG = ResultParser.class.getSimpleName();

	/**
	 * Built once per parser through the overridable getSimpleDateFormat, so a subclass can change
	 * the pattern.
	 */
	private SimpleDateFormat dateFormat = getSimpleDateFormat();

	protected SimpleDateFormat getSimpleDateFormat() {
		// "H" accepts an hour with or without a leading zero; text in any other layout makes
		// parseDate return null.
		return new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
	}

	public SoapObject getDataRootElement(SoapObject root) {
		// 数据节点位于第一个子节点的第二个子节点之下
		SoapObject result1 = (SoapObject) ((SoapObject) root.getProperty(0)).getProperty(1);
		return (SoapObject) result1.getProperty(0);
	}

	public <T> List<T> parseToList(SoapObject soapObject, Class<T> clazz) {
		List<T> rss = new ArrayList<T>();
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			PrintLog.i(TAG, soapObject.toString());
			// Every child must be a SoapObject here; any other child throws and ends the whole
			// list.
			SoapObject tem = (SoapObject) soapObject.getProperty(i);
			T tin = null;
			try {
				tin = parseToSingle(tem, clazz);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Items whose construction failed or that isOkData rejects are dropped, so the list
			// can be shorter than the child count.
			if (tin != null && isOkData(tin)) {
				rss.add(tin);
			}
		}
		return rss;
	}

	/**
	 * True when getId returns non-null, or when the class has no public getId at all; false for a
	 * null object, a null id or any other reflection failure.
	 */
	public boolean isOkData(Object object) {
		boolean result = false;
		if (object == null)
			return result;
		try {
			Method m = object.getClass().getMethod("getId");
			Object id = m.invoke(object);
			if (id != null)
				result = true;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			result = true;
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return result;
	}

	public <T> T parseToSingle(SoapObject soapObject, Class<T> clazz)
			throws InstantiationException, IllegalAccessException {
		return parseToSingle(soapObject, clazz, null);
	}

	public <T> T parseToSingle(SoapObject soapObject, Class<T> clazz,
			String prefix) throws IllegalAccessException,
			InstantiationException {
		// A prefix "order" becomes "order_", so the property "Id" is looked up as "order_Id".
		if (prefix != null)
			prefix = prefix.trim() + "_";
		else
			prefix = "";

		// Needs an accessible no-arg constructor; its failures propagate to the caller instead of
		// being caught per setter.
		T instance = clazz.newInstance();
		Method[] methods = clazz.getMethods();
		
		for (Method method : methods) {
			// getMethods includes inherited public setters, so fields of superclasses are filled
			// too.
			if (method.getName().startsWith("set")) {
				try {
					DontParse dontParse = method
							.getAnnotation(DontParse.class);
					// DontParse(false) is parsed like an unmarked setter.
					if (dontParse != null && dontParse.value())
						// 标记为不解析的方法跳过
						continue;
					setValue(method, instance, soapObject, prefix);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return instance;
	}

	/**
	 * Drops "set" and lowercases the next letter unless the letter after it is uppercase: setName
	 * gives name, setURL gives URL. A four-letter name such as setX reads past the array and
	 * throws, which parseToSingle catches and skips.
	 */
	private String getPropertyName(String methodName) {
		char[] chars = methodName.toCharArray();
		StringBuffer sb = new StringBuffer(methodName.length());
		for (int i = 3; i < chars.length; i++) {
			char c = chars[i];
			if (i == 3) {
				char cn = chars[i + 1];
				if (!Character.isUpperCase(cn)) {
					c = Character.toLowerCase(c);
				}
			}

			sb.append(c);
		}
		return sb.toString();
	}

	private void setValue(Method method, Object instance, SoapObject root,
			String prefix) throws NumberFormatException,
			IllegalArgumentException, IllegalAccessException {
		String methodName = method.getName();
		
		String propertyName = getPropertyName(methodName);

		PrintLog.i(TAG, methodName);
		// Uses the first parameter type; a set method with no parameters throws here and is
		// skipped by the caller's catch.
		Class<?> clazz = method.getParameterTypes()[0];

		Object so = root.getProperty(prefix + propertyName);
		
		if (!(so instanceof SoapPrimitive)) {

			PrintLog.w(TAG, "解析节点出错(此节点为空值.) propertyName="
					+ propertyName + ",");
			// Non-primitive nodes are read as "": a String setter gets "", Boolean gets false, and
			// numeric types throw NumberFormatException, leaving that field at its default.
			so = "";
		}

		Object param = parseBaseDataType(so, clazz);

		// Null means an unsupported type or a failed Date parse; the thrown exception is caught
		// per setter in parseToSingle.
		if (param == null) {
			PrintLog.w(TAG, "未知属性类型:" + clazz.toString());
			throw new RuntimeException("类型信息未知:" + clazz.toString());
		}

		try {
			method.invoke(instance, param);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each check matches one type, so at most one conversion runs: "12" for an int setter gives
	 * Integer 12, while "1.5" for int throws.
	 */
	private Object parseBaseDataType(Object so, Class<?> clazz) {
		String value = so.toString();
		Object param = null;
		/*
		 * 基本数据类型及封装类型
		 */
		// Byte
		param = (clazz.equals(byte.class) || clazz.equals(Byte.class)) ? Byte
				.valueOf(value) : param;
		// short
		param = (clazz.equals(short.class) || clazz.equals(Short.class)) ? Short
				.valueOf(value) : param;
		// int
		param = (clazz.equals(int.class) || clazz.equals(Integer.class)) ? Integer
				.valueOf(value) : param;
		// long
		param = (clazz.equals(long.class) || clazz.equals(Long.class)) ? Long
				.valueOf(value) : param;
		// boolean
		param = (clazz.equals(boolean.class) || clazz.equals(Boolean.class)) ? Boolean
				.valueOf(value) : param;
		// float
		param = (clazz.equals(float.class) || clazz.equals(Float.class)) ? Float
				.valueOf(value) : param;
		// double
		param = (clazz.equals(double.class) || clazz.equals(Double.class)) ? Double
				.valueOf(value) : param;

		// String
		param = (clazz.equals(String.class)) ? value : param;

		// Date
		param = (clazz.equals(Date.class)) ? parseDate(value) : param;
		
		
		return param;
	}
	/**
	 * Returns null on a parse failure, which setValue then rejects.
	 */
	private Date parseDate(String value) {
		Date date = null;
		try {
			date = dateFormat.parse(value);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		PrintLog.i(TAG, "解析出的Date为:" + date);
		return date;
	}
	
	
	public <T> RequestResult<T> parseToRequestResult(SoapObject soapObject, Class<T> clazz){
		//get RequestResut information
		RequestResult<T> requestResult  = null;
		try {
			// The RequestResult fields, such as totalCount, are read from the same node whose
			// children become the results.
			requestResult = parseToSingle(soapObject, RequestResult.class);
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		
		
		// A total count of zero skips the children and sets an empty list.
		if (requestResult.getTotalCount() == 0) {
			
			requestResult.setResults(new ArrayList<T>());
			
		} else {
			
			List<T> rss = new ArrayList<T>();
			
			PrintLog.i(TAG, "注意哦个数为:" + requestResult.getTotalCount());
			// Every child is taken by position; totalCount may count more rows than this reply
			// holds. Non-SoapObject children are skipped, so the list can hold fewer than
			// totalCount items.
			for (int i = 0; i < soapObject.getPropertyCount(); i++) {
				PrintLog.i(TAG, soapObject.toString());
				Object tem =  soapObject.getProperty(i);
				if(tem instanceof SoapObject){
					T tin = null;
					try {
						tin = parseToSingle((SoapObject)tem, clazz);
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					// Same filter as parseToList: failed or rejected items are left out.
					if (tin != null && isOkData(tin)) {
						rss.add(tin);
					}
				}
			}
			requestResult.setResults(rss);
		}
		return requestResult;
	}
	
}
