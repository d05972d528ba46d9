/*
 * Describes one city for area selection: its display name, its code and three pinyin spellings
 * (full, short and first letter). All five are strings that start empty and are set without
 * checks.
 */
package com.mivaro.mobile.msd.model;

/**
 * 区域model
 *
 */
public class AreaModel {

	/** 城市 */
	private String cityName = "";
	/** 城市代码 */
	private String cityCode = "";
	/** 拼音全拼 */
	private String cityFullPinyin = "";
	/** 拼音简拼 */
	private String cityShortPinyin = "";
	/** 拼音首字母 */
	private String cityFirstLetter = "";

	public String getCityFullPinyin() {
		return cityFullPinyin;
	}

	public void setCityFullPinyin(String cityFullPinyin) {
		this.cityFullPinyin = cityFullPinyin;
	}

	public String getCityShortPinyin() {
		return cityShortPinyin;
	}

	public void setCityShortPinyin(String cityShortPinyin) {
		this.cityShortPinyin = cityShortPinyin;
	}

	/**
	 * Holds whatever string is set; nothing here limits it to one character or to a letter case.
	 */
	public String getCityFirstLetter() {
		return cityFirstLetter;
	}

	public void setCityFirstLetter(String cityFirstLetter) {
		this.cityFirstLetter = cityFirstLetter;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
