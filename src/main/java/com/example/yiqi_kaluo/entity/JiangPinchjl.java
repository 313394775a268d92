/*
 * Declares nine key spellings as private constants but no fields or accessors. Outside code gets
 * only the serialization version and whatever BaseResultEntity, typed with this class, provides.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class JiangPinchjl extends BaseResultEntity<JiangPinchjl> {
	private static final long serialVersionUID = 1L;
	private static final String SCOREMALLID = "ScoreMallID";
	private static final String MALLIMAGE = "MallImage";
	private static final String MOTIF = "Motif";
	private static final String BEGDATE = "Begdate";
	private static final String STOCK = "Stock";
	private static final String GETSCORE = "GetScore";
	private static final String CONTENT = "Content";
	private static final String ADDRESS = "Address";
	private static final String LOGISTICS = "Logistics";

}
