/*
 * Resolves CityBean values from the address service's city list by code or by name, and gives the
 * current city from the POI service's chosen POI. Every lookup falls back to a fixed built-in
 * default city when the list is null or empty, the key is empty or nothing matches, so none of
 * these methods returns null.
 */
package com.mivaro.mobile.msd.member.address.util;

import android.text.TextUtils;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.service.AddressService;

import java.util.List;

/**
 * 城市配置信息
 *
 */
public class CityHelper {

    /**
     * Starts from the default city and switches only when the POI service has a locate bean and
     * the chosen POI info carries a non-empty city code; that code goes through getCityByCode, so
     * an unknown code still yields the default.
     */
    public static CityBean getCurrentCity() {

        CityBean cityBean = getDefaultCity();
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        if (poiService.getLocateBean() != null) {
            ChoosePoiInfoBean choosePoiInfoBean = poiService.getChoosePoiInfo();
            if (choosePoiInfoBean != null && !TextUtils.isEmpty(choosePoiInfoBean.getPoiMdmCityCode())) {
                cityBean = getCityByCode(choosePoiInfoBean.getPoiMdmCityCode());
            }
        }
        return cityBean;
    }

    public static CityBean getCityByCode(String cityCode) {

        CityBean cityBean = null;
        AddressService addressService = SuningApplication.getInstance().getAddressService();
        List<CityBean> list = addressService.getCityList();
        if (list == null || list.isEmpty() || TextUtils.isEmpty(cityCode)) {
            cityBean = getDefaultCity();
            return cityBean;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CityBean tempCityBean = list.get(i);
            // Exact match on getMdmCityCode; the first match in list order wins.
            if (tempCityBean.getMdmCityCode().equals(cityCode)) {
                cityBean = tempCityBean;
                break;
            }
        }
        if (cityBean == null) {
            cityBean = getDefaultCity();
        }
        return cityBean;
    }

    /**
     * 根据城市名称返回 CityBean
     */
    public static CityBean getCityByName(String cityName) {

        CityBean cityBean = null;
        AddressService addressService = SuningApplication.getInstance().getAddressService();
        List<CityBean> list = addressService.getCityList();
        if (list == null || list.isEmpty() || TextUtils.isEmpty(cityName)) {
            cityBean = getDefaultCity();
            return cityBean;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CityBean tempCityBean = list.get(i);
            // Substring match: the first city whose name contains cityName wins, so a short or
            // partial name can match an earlier, different city.
            if (tempCityBean.getCityName().contains(cityName)) {
                cityBean = tempCityBean;
                break;
            }
        }
        if (cityBean == null) {
            cityBean = getDefaultCity();
        }
        return cityBean;
    }

    public static CityBean getDefaultCity() {

        // Builds a new instance on each call with fixed names, codes and coordinates, so a caller
        // that changes the returned bean does not affect other callers.
        CityBean cityBean = new CityBean();
        cityBean.setCityName("南京市");
        cityBean.setMdmCityCode("1000173");
        cityBean.setLesCityCode("025");
        cityBean.setX("118.898702");
        cityBean.setY("32.094472");
        cityBean.setB2cCityCode("9173");
        cityBean.setProvCode("100");
        cityBean.setProvName("江苏");
        return cityBean;
    }


}
