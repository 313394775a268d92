/*
 * Records one conversion with its ConvertID, ConvertTote, motif and ConvertTime, all kept as
 * Strings with setters and getters. Each constant spells one field name exactly.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class JiFen_xiaohao extends BaseResultEntity<JiFen_xiaohao> {
	private static final long serialVersionUID = 1L;
	public static final String CONVERTID="ConvertID";
	public static final String CONVERTTOTE="ConvertTote";
	public static final String MOTIF="Motif";
	/**
	 * ConvertTime is text, so ordering conversions by time means parsing it. String order matches
	 * time order only when every value uses one fixed-width format.
	 */
	public static final String CONVERTTIME="ConvertTime";
	private String ConvertID;
	private String ConvertTote;
	private String Motif;
	private String ConvertTime;
	
	
	public String getConvertID() {
		return ConvertID;
	}
	public void setConvertID(String convertID) {
		ConvertID = convertID;
	}
	public String getConvertTote() {
		return ConvertTote;
	}
	public void setConvertTote(String convertTote) {
		ConvertTote = convertTote;
	}
	public String getMotif() {
		return Motif;
	}
	public void setMotif(String motif) {
		Motif = motif;
	}
	public String getConvertTime() {
		return ConvertTime;
	}
	public void setConvertTime(String convertTime) {
		ConvertTime = convertTime;
	}
	

}
