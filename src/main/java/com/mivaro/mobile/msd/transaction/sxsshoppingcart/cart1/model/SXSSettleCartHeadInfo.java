/*
 * Head block for the settle-cart request. The constructor sets fixed codes for terminal, channel,
 * user flag, direct flag, equipment and risk check, and takes the token from the device id. It
 * copies the province, city, district and store codes from the POI service. Every value is
 * captured once at construction, so a later change of location or store is missed unless a setter
 * is called. SXSSettleCartParamModel wraps one of these.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class SXSSettleCartHeadInfo implements Serializable{
    private String operationTerminal;
    private String operationChannel;
    private String userFlag;
    private String directFlag;
    private String operationEquipment;
    private String token;
    private String isRiskCheck;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String operationStoreCode;//操作店铺code

    /**
     * Dereferences the application instance, its device info service and its POI service without
     * null checks, so all of them must be ready before this object is created.
     */
    public SXSSettleCartHeadInfo() {
        operationTerminal = "07";
        operationChannel = "50";
        userFlag = "0";
        directFlag = "0";
        operationEquipment = "02";
        // The token field holds the device id as it reads at construction time. Setting it later
        // replaces that value for this instance only.
        token = SuningApplication.getInstance().getDeviceInfoService().deviceId;
        isRiskCheck = "0";
        // The region codes come from the same POI service as the store code, so together they
        // describe the location that is current when the object is built.
        provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
        cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
        districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
        operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();
    }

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
