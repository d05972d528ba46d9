/*
 * Holds one saved payment record: account, charge type, company, area, reminder settings and
 * invoice flag, each as a string. parseJson fills an instance from one JSON object, and the rest
 * of the class is getters and setters. The class is Serializable, so an instance can be written
 * out with Java serialization.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 缴费历史实体类
 *
 */
public class PaymentHistoryBean implements Serializable {
	private String modelId, remindId;

	private String needInvoiceTitle;

	private String active;

	private String companyName;

	private String chargeUserName;

	private String companyCode;

	private String isChargeTime;

	private String chargeType;

	private String modeCode;

	private String remindDate;

	private String companyId;

	private String areaName;

	private String chargeTypeCN;

	private String chargeAccount;

	private String areaCode;

	private String remindType;

	private String remark;

	/**
	 * Reads remindId, remindDate and remindType only when they are present. Every other key is
	 * required, because getString throws JSONException for a missing key, and parsing stops at the
	 * first key that is missing.
	 */
	public void parseJson(JSONObject object) throws Exception{
		// Read before the required keys, so it is kept even if a later required key is missing.
		if(object.has("remindId")){
			remindId = object.getString("remindId");
		}
		// Fields assigned before a failing key keep their new values, and those after it keep
		// their old ones, which are null on a new instance. Android's getString turns a number
		// such as 1 into "1", so flags like active arrive as text.
		active = object.getString("active");
		areaCode = object.getString("areaCode");
		areaName = object.getString("areaName");
		chargeAccount = object.getString("chargeAccount");
		chargeType = object.getString("chargeType");
		chargeTypeCN = object.getString("chargeTypeCN");
		chargeUserName = object.getString("chargeUserName");
		companyId = object.getString("companyId");
		companyCode = object.getString("companyCode");
		companyName = object.getString("companyName");
		remark = object.getString("remark");
		isChargeTime = object.getString("isChargeTime");
		modeCode = object.getString("modeCode");
		modelId = object.getString("modelId");
		needInvoiceTitle = object.getString("needInvoiceTitle");

		// An absent reminder key leaves its field unchanged rather than clearing it.
		if(object.has("remindDate")){
			remindDate = object.getString("remindDate");
		}
		if(object.has("remindType")){
			remindType = object.getString("remindType");
		}
	}

	/**
	 * Null when the parsed object had no remindId and no setter has been called.
	 */
	public String getRemindId() {
		return remindId;
	}

	public void setRemindId(String remindId) {
		this.remindId = remindId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNeedInvoiceTitle() {
		return needInvoiceTitle;
	}

	public void setNeedInvoiceTitle(String needInvoiceTitle) {
		this.needInvoiceTitle = needInvoiceTitle;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getChargeUserName() {
		return chargeUserName;
	}

	public void setChargeUserName(String chargeUserName) {
		this.chargeUserName = chargeUserName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getIsChargeTime() {
		return isChargeTime;
	}

	public void setIsChargeTime(String isChargeTime) {
		this.isChargeTime = isChargeTime;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getModeCode() {
		return modeCode;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}

	/**
	 * Null unless remindDate was in the JSON or was set here.
	 */
	public String getRemindDate() {
		return remindDate;
	}

	public void setRemindDate(String remindDate) {
		this.remindDate = remindDate;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getChargeTypeCN() {
		return chargeTypeCN;
	}

	public void setChargeTypeCN(String chargeTypeCN) {
		this.chargeTypeCN = chargeTypeCN;
	}

	public String getChargeAccount() {
		return chargeAccount;
	}

	public void setChargeAccount(String chargeAccount) {
		this.chargeAccount = chargeAccount;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Null unless remindType was in the JSON or was set here.
	 */
	public String getRemindType() {
		return remindType;
	}

	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}
}
