package com.mivaro.mobile.msd.ipservice.bean;

import java.io.Serializable;

/**
 * 所在城市；isPrivateCity 为 "1" 时是自营城市。
 */
public class CityInfo implements Serializable {
    private String cityCode;
    private String cityName;
    private String isPrivateCity;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIsPrivateCity() {
        return isPrivateCity;
    }

    public void setIsPrivateCity(String isPrivateCity) {
        this.isPrivateCity = isPrivateCity;
    }
}
