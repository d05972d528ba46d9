/*
 * Column keys for the address table; all are text except createtime, which is an integer.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$USER_ADDRESS {
	public static final String USER_TEL = "tel";
	public static final String USER_ID = "userid";
	/**
	 * Province, city, district and town each have a plain key and a Name-suffixed key, so each
	 * gets two separate columns.
	 */
	public static final String USER_PROVINCE = "province";
	public static final String USER_ADDRESSNO = "addressno";
	public static final String USER_TOWN = "town";
	public static final String USER_ADDRESSCONTENT = "addresscontent";
	public static final String USER_DISTRICT = "district";
	public static final String USER_RECIPIENT = "recipient";
	public static final String USER_CITY = "city";
	public static final String USER_PROVINCENAME = "provinceName";
	public static final String USER_CITYNAME = "cityName";
	public static final String USER_DISTRICTNAME = "districtName";
	public static final String USER_TOWNNAME = "townName";
	public static final String USER_USEDBYEASILYBUY = "usedByEasilyBuy";
	/**
	 * The only integer column in the table.
	 */
	public static final String USER_CREATETIME = "createtime";
}
