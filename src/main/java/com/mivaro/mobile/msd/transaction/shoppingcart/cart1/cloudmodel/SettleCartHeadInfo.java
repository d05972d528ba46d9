/*
 * Request header for settling the temporary cart, wrapped by SettleCartParamModel. Field
 * initializers set fixed codes for terminal, channel and equipment, and set the login, direct-buy
 * and risk-check flags. The constructor then adds the device id as the token and the province,
 * city and district codes from the POI service. Initializers run before the constructor body, so
 * all ten fields have been assigned once construction ends.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class SettleCartHeadInfo implements Serializable{

	/**
	 * Same channel, terminal and equipment codes that AddCartHeadInfo and ShowCartHeadInfo set in
	 * their constructors. Changing one here alone makes settle requests differ from add and show
	 * requests.
	 */
	private String operationTerminal = "06";//操作终端
	private String operationChannel = "50";//操作渠道
	private String userFlag = "0";//登录标记
	private String directFlag="0";// 是否直接购买
	private String operationEquipment = "02";//设备号
	private String token;//设备标识
	private String isRiskCheck = "0";//是否走风控校验
	private String provinceCode;//省份编码
	private String cityCode;//市
	private String districtCode;//区

	public SettleCartHeadInfo() {
		// The token is the deviceId field read directly from the device-info service and captured
		// once here. setToken replaces it.
		token = SuningApplication.getInstance().getDeviceInfoService().deviceId;
		// Location codes are a snapshot taken at construction, as in AddCartHeadInfo.
		provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
		cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
		districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getIsRiskCheck() {
		return isRiskCheck;
	}

	public void setIsRiskCheck(String isRiskCheck) {
		this.isRiskCheck = isRiskCheck;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOperationEquipment() {
		return operationEquipment;
	}

	public void setOperationEquipment(String operationEquipment) {
		this.operationEquipment = operationEquipment;
	}

	public String getDirectFlag() {
		return directFlag;
	}

	public void setDirectFlag(String directFlag) {
		this.directFlag = directFlag;
	}

	public String getUserFlag() {
		return userFlag;
	}

	public void setUserFlag(String userFlag) {
		this.userFlag = userFlag;
	}

	public String getOperationChannel() {
		return operationChannel;
	}

	public void setOperationChannel(String operationChannel) {
		this.operationChannel = operationChannel;
	}

	public String getOperationTerminal() {
		return operationTerminal;
	}

	public void setOperationTerminal(String operationTerminal) {
		this.operationTerminal = operationTerminal;
	}
}
