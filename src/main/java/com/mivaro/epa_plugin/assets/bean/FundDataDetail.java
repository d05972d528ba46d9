/*
 * Serializable holder for one fund entry with fifteen String properties. Each property has a
 * getter and setter that store and return the value unchanged, with no checks or conversion.
 * Amounts therefore stay text, and callers must parse them before any arithmetic. Because every
 * field is a String, the whole object can go into a Bundle or Intent as a Serializable extra.
 */
package com.mivaro.epa_plugin.assets.bean;

import java.io.Serializable;

public class FundDataDetail implements Serializable {

	private String companyId;
	private String companyName;
	private String productId;
	private String fundCode;
	private String fundName;
	private String benefit;
	private String tenThoudBenefit;
	/**
	 * Holding, frozen and income amounts are strings here. An empty or non-numeric value will only
	 * fail where a caller parses it.
	 */
	private String holdingFundAmount;
	private String freezeAmount;
	private String incomeAmount;
	private String yesterdayIncome;
	/**
	 * The lower-case isopen gives the accessors getIsopen and setIsopen, unlike the isOpen key
	 * read by the overview parsers.
	 */
	private String isopen;
	private String flag;
	private String fundUrl;
	private String brokenUrl;

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getBenefit() {
		return benefit;
	}

	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}

	public String getTenThoudBenefit() {
		return tenThoudBenefit;
	}

	public void setTenThoudBenefit(String tenThoudBenefit) {
		this.tenThoudBenefit = tenThoudBenefit;
	}

	public String getHoldingFundAmount() {
		return holdingFundAmount;
	}

	public void setHoldingFundAmount(String holdingFundAmount) {
		this.holdingFundAmount = holdingFundAmount;
	}

	public String getFreezeAmount() {
		return freezeAmount;
	}

	public void setFreezeAmount(String freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public String getYesterdayIncome() {
		return yesterdayIncome;
	}

	public void setYesterdayIncome(String yesterdayIncome) {
		this.yesterdayIncome = yesterdayIncome;
	}

	public String getIsopen() {
		return isopen;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFundUrl() {
		return fundUrl;
	}

	public void setFundUrl(String fundUrl) {
		this.fundUrl = fundUrl;
	}

	public String getBrokenUrl() {
		return brokenUrl;
	}

	public void setBrokenUrl(String brokenUrl) {
		this.brokenUrl = brokenUrl;
	}

}
