/*
 * Carries one product's price record: the product, city and shop codes and the requested quantity,
 * together with the list price, result, failure message and existence flag. Every field is a
 * String, so any numeric parsing of quantity or price is left to callers.
 */
package com.mivaro.mobile.msd.supermarket.model;

import java.io.Serializable;

/**
 * 
 * PriceOfCommodity
 * 
 */
public class PriceItem implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after field changes that Java serialization
	 * treats as compatible.
	 */
	private static final long serialVersionUID = -1641484880284515198L;

	/**
	 * The key PriceModel.getPriceMap indexes by; two items with the same code overwrite each other
	 * there.
	 */
	private String cmmdtyCode;
	private String cityCode;
	private String requestQty;
	private String selfTakeShopCode;
	private String listPrice;
	private String result;
	private String failMsg;
	private String existFlag;

	public String getCmmdtyCode() {
		return cmmdtyCode;
	}

	public void setCmmdtyCode(String cmmdtyCode) {
		this.cmmdtyCode = cmmdtyCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getRequestQty() {
		return requestQty;
	}

	public void setRequestQty(String requestQty) {
		this.requestQty = requestQty;
	}

	public String getSelfTakeShopCode() {
		return selfTakeShopCode;
	}

	public void setSelfTakeShopCode(String selfTakeShopCode) {
		this.selfTakeShopCode = selfTakeShopCode;
	}

	public String getListPrice() {
		return listPrice;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getFailMsg() {
		return failMsg;
	}

	public void setFailMsg(String failMsg) {
		this.failMsg = failMsg;
	}

	public String getExistFlag() {
		return existFlag;
	}

	public void setExistFlag(String existFlag) {
		this.existFlag = existFlag;
	}

	/**
	 * Prints every field, quoting each so that null and empty values can be told apart.
	 */
	@Override
	public String toString() {
		return "PriceItem{" +
				"cmmdtyCode='" + cmmdtyCode + '\'' +
				", cityCode='" + cityCode + '\'' +
				", requestQty='" + requestQty + '\'' +
				", selfTakeShopCode='" + selfTakeShopCode + '\'' +
				", listPrice='" + listPrice + '\'' +
				", result='" + result + '\'' +
				", failMsg='" + failMsg + '\'' +
				", existFlag='" + existFlag + '\'' +
				'}';
	}
}
