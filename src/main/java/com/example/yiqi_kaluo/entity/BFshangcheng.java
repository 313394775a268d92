/*
 * Holds four text values (Begdate, MallImg, Motif and GetScore) as plain Strings with setters and
 * getters, and passes its own type as BaseResultEntity's type argument. Each public constant
 * spells exactly the name of the field it pairs with, so keyed lookups and fields share one
 * spelling.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class BFshangcheng extends BaseResultEntity<BFshangcheng> {
	private static final long serialVersionUID = 1L;
	public static final String BEGDATE="Begdate";
	public static final String MALLIMG="MallImg";
	public static final String MOTIF="Motif";
	public static final String GETSCORE = "GetScore";
	private String Begdate;
	private String MallImg;
	private String Motif;
	private String GetScore;
	
	public String getBegdate() {
		return Begdate;
	}

	public void setBegdate(String begdate) {
		Begdate = begdate;
	}

	public String getMallImg() {
		return MallImg;
	}

	public void setMallImg(String mallImg) {
		MallImg = mallImg;
	}

	public String getMotif() {
		return Motif;
	}

	public void setMotif(String motif) {
		Motif = motif;
	}

	public String getGetScore() {
		return GetScore;
	}

	public void setGetScore(String getScore) {
		GetScore = getScore;
	}

}
