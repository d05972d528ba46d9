package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表接口的结果：热门城市和按首字母分组的城市。
 */
public class CityAddressBean implements Serializable {
    private List<CityBean> hotCityList;
    private List<CityInfoMap> cityInfoMapList;

    public List<CityBean> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(List<CityBean> hotCityList) {
        this.hotCityList = hotCityList;
    }

    public List<CityInfoMap> getCityInfoMapList() {
        return cityInfoMapList;
    }

    public void setCityInfoMapList(List<CityInfoMap> cityInfoMapList) {
        this.cityInfoMapList = cityInfoMapList;
    }

    /** 一个首字母下的城市。 */
    public static class CityInfoMap implements Serializable {
        private String initial;
        private List<CityBean> cityList;

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public List<CityBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityBean> cityList) {
            this.cityList = cityList;
        }
    }
}
