/*
 * Serializable value holder for one city: province code and name, several city code variants, the
 * city name and a coordinate pair, all kept as strings behind plain getters and setters.
 * CityLocator fills one with its default values and matches list entries through getMdmCityCode
 * and getCityName.
 */
package com.mivaro.mobile.msd.member.address.model;

import java.io.Serializable;

/**
 * 城市Entity
 */
public class CityBean implements Serializable {
    /**
     * 省份编码
     */
    private String provCode;
    /**
     * 省份名称
     */
    private String provName;
    /**
     * 省市区区域编码
     */
    private String mdmCityCode;
    /**
     * <p>les编码</p>
     */
    private String lesCityCode;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 地址坐标
     */
    private String x;
    /**
     * Coordinates are stored as text, so callers must parse them before doing any arithmetic.
     */
    private String y;
    private String b2cCityCode;

    /**
     * The text leaves out x and y, so two beans that differ only in coordinates print the same.
     */
    @Override
    public String toString() {
        return "CityBean{" +
                "provCode='" + provCode + '\'' +
                ", provName='" + provName + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", b2cCityCode='" + b2cCityCode + '\'' +
                '}';
    }

    /**
     * findCityByCode compares this value with the requested code using exact string equality.
     */
    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }


    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getLesCityCode() {
        return lesCityCode;
    }

    public void setLesCityCode(String lesCityCode) {
        this.lesCityCode = lesCityCode;
    }

    /**
     * findCityByName tests this value with contains, so a partial name is enough to match.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getB2cCityCode() {
        return b2cCityCode;
    }

    public void setB2cCityCode(String b2cCityCode) {
        this.b2cCityCode = b2cCityCode;
    }
}
