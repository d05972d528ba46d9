/*
 * Resolves a CityBean for the app. getCurrentCity prefers the city code of the chosen point of
 * interest, and findCityByCode and findCityByName search the address service's city list. Each
 * path that finds nothing returns a freshly built default city, so these methods never hand back
 * null.
 */
package com.mivaro.mobile.msd.member.address.city;

import android.text.TextUtils;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.model.CityBean;

import java.util.List;

/**
 * 城市定位工具类
 */

public class CityLocator {

    /**
     * Keeps the default city unless a located position exists and the chosen point of interest
     * carries a non-empty city code. That code is then looked up, and the lookup itself falls back
     * to the default when no list entry matches.
     */
    public static CityBean getCurrentCity() {
        CityBean defaultCityBean = getDefaultCity();
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        if (poiService.getLocateBean() != null){
            ChoosePoiInfoBean poiInfoBean = poiService.getChoosePoiInfo();
            if (poiInfoBean !=null && !TextUtils.isEmpty(poiInfoBean.getPoiMdmCityCode())){
                defaultCityBean = findCityByCode(poiInfoBean.getPoiMdmCityCode());
            }
        }
        return defaultCityBean;
    }

    /**
     * 根据cityCode查找城市
     */
    public static CityBean findCityByCode(String cityCode) {
        // 省市区Entitys
        List<CityBean> cityInfos = SuningApplication.getInstance().getAddressService().getCityList();
        // A missing or empty city list, or an empty cityCode, returns the default at once;
        // otherwise the first entry whose code equals cityCode exactly wins.
        CityBean cityBean = null;
        if (cityInfos != null && !cityInfos.isEmpty() && !TextUtils.isEmpty(cityCode)) {
            for (int j = 0; j < cityInfos.size(); j++) {
                if (cityInfos.get(j).getMdmCityCode().equals(cityCode)) {
                    cityBean = cityInfos.get(j);
                    break;
                }
            }
        } else {
            return getDefaultCity();
        }
        cityBean = cityBean == null ? getDefaultCity() : cityBean;
        return cityBean;
    }

    /**
     * Matches by substring, so the first entry in list order whose name contains the text is
     * returned. For example "南京" matches an entry named "南京市", and a short fragment may match an
     * earlier, different city.
     */
    public static CityBean findCityByName(String name){
        // 省市区Entitys
        List<CityBean> cityInfos = SuningApplication.getInstance().getAddressService().getCityList();
        CityBean cityBean = null;
        if (cityInfos != null && !cityInfos.isEmpty() && !TextUtils.isEmpty(name)) {
            for (int j = 0; j < cityInfos.size(); j++) {
                if (cityInfos.get(j).getCityName().contains(name)) {
                    cityBean = cityInfos.get(j);
                    break;
                }
            }
        } else {
            return getDefaultCity();
        }
        cityBean= cityBean == null ? getDefaultCity() : cityBean;
        return cityBean;
    }

    /**
     * 获取默认城市：南京市
     */
    public static CityBean getDefaultCity() {
        // A new bean is built on every call, so a caller that edits the returned default does not
        // change what later calls receive.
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
