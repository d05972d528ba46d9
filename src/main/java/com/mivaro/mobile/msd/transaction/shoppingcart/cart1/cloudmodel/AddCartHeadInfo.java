/*
 * Request header for an add-to-cart call. The constructor fills every field once: the temporary
 * cart id comes from stored preferences, the channel, terminal and equipment codes are fixed, and
 * the province, city and district codes come from the application's POI service. An instance goes
 * into AddCartParamsModel next to the list of CmmdtyInfos items. The setters can overwrite any
 * prefilled value before the request is sent.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class AddCartHeadInfo implements Serializable {

	private String tempCartId;//临购车Id（可以为空）
	private String operationChannel;//操作渠道
	private String cityCode;//所在城市
	private String operationEquipment;//设备号
	private String provinceCode;//所在省份
	private String districtCode;//所在区县
	private String operationTerminal;//操作终端

	public AddCartHeadInfo() {
		// Reads the "tempCartId" preference with an empty-string default, so a device without a
		// stored cart gets an empty id here rather than null.
		tempCartId = SuningSP.getInstance().getPreferencesVal("tempCartId", "");
		operationChannel = "50";
		operationTerminal = "06";
		operationEquipment = "02";
		// Location codes are read at construction time, so an instance built before the POI
		// service has a location keeps whatever these getters returned then. Later changes have to
		// go through the setters.
		provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
		cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
		districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
	}

	public String getTempCartId() {
		return tempCartId;
	}

	public void setTempCartId(String tempCartId) {
		this.tempCartId = tempCartId;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getOperationChannel() {
		return operationChannel;
	}

	public void setOperationChannel(String operationChannel) {
		this.operationChannel = operationChannel;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getOperationEquipment() {
		return operationEquipment;
	}

	public void setOperationEquipment(String operationEquipment) {
		this.operationEquipment = operationEquipment;
	}

	public String getOperationTerminal() {
		return operationTerminal;
	}

	public void setOperationTerminal(String operationTerminal) {
		this.operationTerminal = operationTerminal;
	}
}
