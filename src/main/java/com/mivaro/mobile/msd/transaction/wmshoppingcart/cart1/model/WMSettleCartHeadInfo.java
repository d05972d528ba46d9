/*
 * Forms the header of a settlement request, nested in WMSettleCartParamModel. It presets fixed
 * channel, terminal, equipment, user, direct and risk-check codes, and reads the device id and the
 * location and store codes from application services while the object is built. Because those
 * reads sit in field initializers, each instance keeps the device and location state from the
 * moment it was built. Those service calls must succeed at that moment for construction to
 * complete.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

/**
 * 结算的头部信息参数
 */
public class WMSettleCartHeadInfo implements Serializable {
    private String operationTerminal = "08";
    private String operationChannel = "50";
    private String userFlag = "0";
    private String directFlag = "0";
    private String operationEquipment = "02";
    /**
     * The token field holds the device id read from the device info service at construction;
     * setToken replaces it.
     */
    private String token = SuningApplication.getInstance().getDeviceInfoService().deviceId;
    /**
     * The risk-check flag defaults to "0", like userFlag and directFlag; a caller that needs
     * another value must set it before the request is sent.
     */
    private String isRiskCheck = "0";
    private String provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
    private String cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
    private String districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();

    public String getOperationStoreCode() {
        return operationStoreCode;
    }

    public void setOperationStoreCode(String operationStoreCode) {
        this.operationStoreCode = operationStoreCode;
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
