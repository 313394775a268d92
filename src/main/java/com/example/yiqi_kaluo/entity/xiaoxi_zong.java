/*
 * Wraps a single string field GoodsCoun, the same shape as Zhoubian_shuliang.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class xiaoxi_zong extends BaseResultEntity<xiaoxi_zong>{
	private static final long serialVersionUID = 1L; 
	private String GoodsCoun;
	/**
	 * The value is exactly "GoodsCoun", spelled without a final t.
	 */
	public static final String GOODSCOUN = "GoodsCoun";
	
	public String getGoodsCoun() {
		return GoodsCoun;
	}

	public void setGoodsCoun(String goodsCoun) {
		GoodsCoun = goodsCoun;
	}

}
