/*
 * Holds one offer entry as nine string fields: discount, channel name, DiscountKm, comment count,
 * goods id, BankimgLog, a goods image url, a mall description and isPraise. Each field has a
 * getter and setter, and the class extends BaseResultEntity typed with itself. A public constant
 * per field holds its exact name.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class Youhuixinxi extends BaseResultEntity<Youhuixinxi>{
	private static final long serialVersionUID = 1L; 
	private String Discount;
	private String ChannelName;
	private String DiscountKm;
	/**
	 * Counts and the praise flag stay strings; callers must parse them if they need numbers or
	 * booleans.
	 */
	private String CommCount;
	private String GoodsID;
	private String BankimgLog;
	private String GoodsImageUrl;
	private String MallDesc;
	/**
	 * The lower-case name forces the setter to write this.isPraise, since its parameter has the
	 * same name.
	 */
	private String isPraise;
	
	/**
	 * The value keeps the lower-case "isPraise" to match the field, unlike the other capitalised
	 * keys.
	 */
	public static final String ISPRAISE = "isPraise";
	public static final String DISCOUNT = "Discount";
	public static final String CHANNELNAME = "ChannelName";
	public static final String DISCOUNTKM = "DiscountKm";
	public static final String COMMCOUNT = "CommCount";
	public static final String GOODSID = "GoodsID";
	public static final String BANKIMGLOG = "BankimgLog";
	public static final String GOODSIMAGEURL = "GoodsImageUrl";
	public static final String MALLDESC = "MallDesc";
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getDiscountKm() {
		return DiscountKm;
	}
	public void setDiscountKm(String discountKm) {
		DiscountKm = discountKm;
	}
	public String getBankimgLog() {
		return BankimgLog;
	}
	public void setBankimgLog(String bankimgLog) {
		BankimgLog = bankimgLog;
	}
	public String getGoodsImageUrl() {
		return GoodsImageUrl;
	}
	/**
	 * The parameter is named imageUrl but it sets GoodsImageUrl.
	 */
	public void setGoodsImageUrl(String imageUrl) {
		GoodsImageUrl = imageUrl;
	}
	public String getMallDesc() {
		return MallDesc;
	}
	public void setMallDesc(String mallDesc) {
		MallDesc = mallDesc;
	}
	public String getDiscount() {
		return Discount;
	}
	public void setDiscount(String discount) {
		Discount = discount;
	}
	public String getChannelName() {
		return ChannelName;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	public String getCommCount() {
		return CommCount;
	}
	public void setCommCount(String commCount) {
		CommCount = commCount;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

}
