/*
 * Holds three pairs of score values, Card, QD and LT, six Strings in all. Each pair has a plain
 * score and a str_-prefixed month score.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Jifen_xiangqing extends BaseResultEntity<Jifen_xiangqing> {
	private static final long serialVersionUID = 1L;
	public static final String CARDSCORE = "CardScore";
	/**
	 * The str_ prefix carries through the key, the field and the accessor names, as in
	 * getStr_CardMonthScore. Because each constant spells its field exactly, renaming a field
	 * means changing its constant too.
	 */
	public static final String STR_CARDMONTHSCORE = "str_CardMonthScore";
	public static final String QDSCORE = "QDScore";
	public static final String STR_QDMONTHSCORE = "str_QDMonthScore";
	public static final String LTSCORE = "LTScore";
	public static final String STR_LTMONTHSCORE = "str_LTMonthScore";
	
	/**
	 * All six values are text, so comparing a month score with its matching plain score needs both
	 * parsed first.
	 */
	private String CardScore;
	private String str_CardMonthScore;
	private String QDScore;
	private String str_QDMonthScore;
	private String LTScore;
	private String str_LTMonthScore;
	public String getCardScore() {
		return CardScore;
	}
	public void setCardScore(String cardScore) {
		CardScore = cardScore;
	}
	public String getStr_CardMonthScore() {
		return str_CardMonthScore;
	}
	public void setStr_CardMonthScore(String str_CardMonthScore) {
		this.str_CardMonthScore = str_CardMonthScore;
	}
	public String getQDScore() {
		return QDScore;
	}
	public void setQDScore(String qDScore) {
		QDScore = qDScore;
	}
	public String getStr_QDMonthScore() {
		return str_QDMonthScore;
	}
	public void setStr_QDMonthScore(String str_QDMonthScore) {
		this.str_QDMonthScore = str_QDMonthScore;
	}
	public String getLTScore() {
		return LTScore;
	}
	public void setLTScore(String lTScore) {
		LTScore = lTScore;
	}
	public String getStr_LTMonthScore() {
		return str_LTMonthScore;
	}
	public void setStr_LTMonthScore(String str_LTMonthScore) {
		this.str_LTMonthScore = str_LTMonthScore;
	}
	
	
	
}
