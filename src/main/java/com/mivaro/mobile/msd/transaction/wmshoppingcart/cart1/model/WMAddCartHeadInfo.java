/*
 * Carries the header of an add-to-cart request: fixed channel, terminal and equipment codes plus
 * the location and store codes of the current session. The location and store values are read from
 * the application's POI service in field initializers. They are therefore fixed when the object is
 * built, and an instance created before a location change keeps the old codes until the setters
 * replace them. It sits in WMAddCartParamsModel next to the list of WMCmmdtyInfos items.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.config.CartConstants;

import java.io.Serializable;

/**
 * 新增购物车的参数头部
 */
public class WMAddCartHeadInfo implements Serializable {
    /**
     * The channel, terminal and equipment codes are constant defaults that every new header sends
     * unless a setter overrides them.
     */
    private String operationChannel = "50";
    private String operationTerminal = "08";
    private String operationEquipment = "02";
    private String provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
    private String cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
    private String districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
    /**
     * The page type defaults to the fourth entry of CartConstants.ACTIVITY_TYPES; each
     * WMCmmdtyInfos item also carries its own sourcePageType.
     */
    private String sourcePageType = CartConstants.ACTIVITY_TYPES[3];
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();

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
