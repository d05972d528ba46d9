/*
 * Holds the header fields sent with shopping cart requests as plain serializable strings. Channel,
 * terminal and equipment start as fixed codes. Province, city, district and store codes are read
 * from the application's location service once, when the object is constructed. A header built
 * before the location changes keeps the old codes unless a setter overwrites them. Every field has
 * a plain getter and setter, and nothing checks the values that are set.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;

/**
 * 购物车模块 报文头
 */
public class SXSAddCartHeadInfo implements Serializable {
    // 操作渠道
    private String operationChannel = "50";
    // 操作终端
    private String operationTerminal = "07";
    // 设备信息
    private String operationEquipment = "02";
    // 省编码
    private String provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
    // 市编码
    private String cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
    // 区编码
    private String districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
    // 页面来源
    private String sourcePageType = TransactionConstants.refundCodes[3];
    // 操作门店
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();

    /**
     * The default comes from a fixed element of a shared constants array, read at construction.
     * The setter changes only this instance and accepts any string.
     */
    public String getSourcePageType() {
        return sourcePageType;
    }

    public void setSourcePageType(String sourcePageType) {
        this.sourcePageType = sourcePageType;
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

    /**
     * Channel, terminal and equipment start as the fixed codes "50", "07" and "02". Their setters
     * accept any value without validation.
     */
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
