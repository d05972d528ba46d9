/*
 * Groups the inputs for a price query: lists of product codes and of quantities, plus city and
 * shop codes that are held as single strings even though their names end in List. Unlike
 * PriceItem, it is not serializable.
 */
package com.mivaro.mobile.msd.supermarket.model;

import java.util.List;

/**
 * 
 * PriceInParam
 * 
 */
public class PriceParam {

	/**
	 * Starts null, like requestQtyList, because nothing here creates an empty list, so callers
	 * must set both before reading them.
	 */
	private List<String> cmmdtyCodeList;
	private String cityCodeList;
	private List<String> requestQtyList;
	private String selfTakeShopCodeList;

	public List<String> getCmmdtyCodeList() {
		return cmmdtyCodeList;
	}

	public void setCmmdtyCodeList(List<String> cmmdtyCodeList) {
		this.cmmdtyCodeList = cmmdtyCodeList;
	}

	public String getCityCodeList() {
		return cityCodeList;
	}

	public void setCityCodeList(String cityCodeList) {
		this.cityCodeList = cityCodeList;
	}

	public List<String> getRequestQtyList() {
		return requestQtyList;
	}

	public void setRequestQtyList(List<String> requestQtyList) {
		this.requestQtyList = requestQtyList;
	}

	public String getSelfTakeShopCodeList() {
		return selfTakeShopCodeList;
	}

	public void setSelfTakeShopCodeList(String selfTakeShopCodeList) {
		this.selfTakeShopCodeList = selfTakeShopCodeList;
	}

	/**
	 * The lists print through their own toString without quotes, while the two strings are quoted.
	 */
	@Override
	public String toString() {
		return "PriceParam{" +
				"cmmdtyCodeList=" + cmmdtyCodeList +
				", cityCodeList='" + cityCodeList + '\'' +
				", requestQtyList=" + requestQtyList +
				", selfTakeShopCodeList='" + selfTakeShopCodeList + '\'' +
				'}';
	}
}
