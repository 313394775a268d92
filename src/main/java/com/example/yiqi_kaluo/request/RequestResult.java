package com.example.yiqi_kaluo.request;

import java.util.List;

/**
 * 分页请求的结果: 总条数和本次解析出的结果集.
 */
public class RequestResult<T> {
	private int totalCount;
	private List<T> results;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@DontParse
	public void setResults(List<T> results) {
		this.results = results;
	}
}
