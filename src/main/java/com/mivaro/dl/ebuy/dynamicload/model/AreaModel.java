/*
 * Holds one city's name, code and three pinyin-based spellings as plain strings, with a getter and
 * setter for each.
 */
package com.mivaro.dl.ebuy.dynamicload.model;

public class AreaModel {
	/**
	 * Every field starts as an empty string rather than null, so a new instance can be read
	 * without null checks. A setter can still store null.
	 */
	private String cityName = "";
	private String cityCode = "";

	private String cityFullPinyin = "";
	private String cityShortPinyin = "";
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
