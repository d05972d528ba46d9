/*
 * Show-cart request parameters, all set in the constructor. It sets fixed user flag, operation
 * type, channel, terminal and equipment codes. It also takes the province, city, district and
 * store codes from the POI service.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class SXSShowCartParamModel implements Serializable {
    private String userFlag;
    private String opType;//操作类型
    private String operationChannel;//操作渠道
    private String operationTerminal;//操作终端 07
    private String operationEquipment;//操作设备 02
    private String provinceCode;//省code
    private String cityCode;//市code
    private String districtCode;//区code
    private String operationStoreCode;//操作店铺

    public SXSShowCartParamModel() {
        userFlag = "0";
        opType = "1";
        operationChannel = "50";
        operationTerminal = "07";
        operationEquipment = "02";
        // The four location codes are read here only. To pick up new codes after the location
        // changes, build a new instance.
        provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
        cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
        districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();
        operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();
    }
}
