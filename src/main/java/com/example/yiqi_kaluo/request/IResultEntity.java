package com.example.yiqi_kaluo.request;

import java.io.Serializable;

/**
 * 返回的数据结果实体
 */
public interface IResultEntity extends Serializable {
	
}
