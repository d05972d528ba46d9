/*
 * Flat show-cart request that puts the ShowCartHeadInfo defaults and the AddCartHeadInfo location
 * codes into one object, all filled in the constructor. It declares no getters or setters, so its
 * private fields can be read or changed only from inside the class or by reflection.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class ShowCartParamModel implements Serializable{
	private String userFlag;//登录标记
	private String opType;//操作类型
	private String tempCartId;
	private String operationChannel;
	private String operationTerminal;
	private String operationEquipment;
	private String provinceCode;//所在省份
	private String cityCode;//所在城市
	private String districtCode;//所在区县

    public ShowCartParamModel() {
        userFlag = "0";
        opType = "1";
        tempCartId = SuningSP.getInstance().getPreferencesVal("tempCartId", "");
        operationChannel = "50";
        operationTerminal = "06";
        operationEquipment = "02";
        // Location codes are read once here, as in the other constructors in this package.
        provinceCode = SuningApplication.getInstance().getPoiService().getProvinceCode();
        cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
        districtCode = SuningApplication.getInstance().getPoiService().getDistrictCode();

    }
}
