package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;

/**
 * 按 IP 定位到的城市。
 */
public class LocateCityByIpBean implements Serializable {
    private String cityName;
    private String cityCode;
    private String locLng;
    private String locLat;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLocLng() {
        return locLng;
    }

    public void setLocLng(String locLng) {
        this.locLng = locLng;
    }

    public String getLocLat() {
        return locLat;
    }

    public void setLocLat(String locLat) {
        this.locLat = locLat;
    }
}
