/*
 * Holds one server reply for any item type: a message, a main list, a second list and an extra
 * list. Single-item getters read and cache the first element of a list. Parsers fill it through
 * setRespMessage and setRespResult, and callers then read getRespResult or one of the single-item
 * getters.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.request.IResultEntity;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BaseResultEntity<T> implements IResultEntity {

	/**
	 * Version id used by Java serialization when instances are serialized.
	 */
	private static final long serialVersionUID = 1787651236854608042L;
	/**
	 * Reply key names; the ranking parser reads the literal keys "respResult0" and "respMessage",
	 * which match RESPRESULT0 and RESPMESSAGE.
	 */
	public static final String RESP_RESULTONE = "respResult1";
	public static final String RESPRESULT0 = "respResult0";
	public static final String RESPMESSAGE = "respMessage";

	/**
	 * 接口返回结果信息
	 */
	@Expose
	private String respMessage;

	@Expose
	private List<T> respResult;

	private List<T> respResult1;

	private T respSingResult;

	private T respSingResult1;

	private List<T> otherList;

	/**
	 * When ValidateUtil.isNull does not report respResult and it has elements, element 0 is cached
	 * in respSingResult and returned. Otherwise this returns null and leaves the cache as it was.
	 */
	public T getRespSingResult() {
		if (!ValidateUtil.isNull(respResult) && respResult.size() > 0) {
			respSingResult = respResult.get(0);
		} else {
			return null;
		}
		return respSingResult;
	}

	/**
	 * Same rule as getRespSingResult, but it reads respResult1 and caches into respSingResult1.
	 */
	public T getRespSingResultone() {
		if (!ValidateUtil.isNull(respResult1) && respResult1.size() > 0) {
			respSingResult1 = respResult1.get(0);
		} else {
			return null;
		}
		return respSingResult1;
	}

	public String getRespMessage() {
		return respMessage;
	}

	public void setRespMessage(String respMessage) {
		this.respMessage = respMessage;
	}

	public List<T> getRespResult() {
		return respResult;
	}

	public void setRespResult(List<T> respResult) {
		this.respResult = respResult;
	}

	public void setRespSingResult(T respSingResult) {
		this.respSingResult = respSingResult;
	}

	public void setRespSingResultone(T respSingResult) {
		this.respSingResult1 = respSingResult;
	}

	public List<T> getRespResult1() {
		return respResult1;
	}

	public void setRespResult1(List<T> respResult1) {
		this.respResult1 = respResult1;
	}

	/**
	 * Does not read respResult, so it returns whatever setRespSingResult stored or
	 * getRespSingResult last cached, and null if neither has happened.
	 */
	public T getRespOtherResult() {
		return respSingResult;
	}

	public List<T> getOtherList() {
		return otherList;
	}

	public void setOtherList(List<T> otherList) {
		this.otherList = otherList;
	}
}
