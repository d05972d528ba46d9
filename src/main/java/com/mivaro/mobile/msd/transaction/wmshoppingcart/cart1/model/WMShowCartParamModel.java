/*
 * Builds the request parameters for a show-cart call. Each new instance starts with fixed string
 * defaults for the user flag, operation type, channel, terminal and equipment. The province, city,
 * district and store codes are read from the application's POI service at construction time.
 * Setters let a caller override any value before the object is serialized or sent.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class WMShowCartParamModel implements Serializable {

    private String userFlag = "0";
    private String opType = "1"; // 默认1
    /**
     * These fixed codes are kept as text, and their meaning is defined by whatever receives them,
     * not here.
     */
    private String operationChannel = "50";
    private String operationTerminal = "08";
    private String operationEquipment = "02";
    /**
     * These four initializers run in declaration order each time an instance is created, and each
     * one calls the application singleton's POI service, so that service must be available at
     * construction. The object keeps a snapshot of the codes, so later location changes do not
     * update an existing instance.
     */
    private String provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode(); // 省份code
    private String cityCode = SuningApplication.getInstance().getPoiService().getCityCode(); // 城市code
    private String districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();  // 区县code
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode(); // 门店编号

    public String getUserFlag() {
        return this.userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public String getOperationStoreCode() {
        return this.operationStoreCode;
    }

    public void setOperationStoreCode(String operationStoreCode) {
        this.operationStoreCode = operationStoreCode;
    }

    public String getDistrictCode() {
        return this.districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getOperationEquipment() {
        return this.operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public String getOperationChannel() {
        return this.operationChannel;
    }

    public void setOperationChannel(String operationChannel) {
        this.operationChannel = operationChannel;
    }

    public String getOpType() {
        return this.opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOperationTerminal() {
        return this.operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
    }

}
