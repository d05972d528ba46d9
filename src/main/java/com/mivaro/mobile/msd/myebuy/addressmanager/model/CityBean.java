/*
 * Plain mutable holder for one city: its province code and name, the city name and three
 * alternative city codes, each with a getter and setter that do no validation. Fields start as
 * null. The add-address screen fills one in by hand as its default city and compares beans by city
 * name.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.model;

public class CityBean {
    /**
     * 省份代码
     */
    private String provCode;
    /**
     * 省份名称
     */
    private String provName;
    /**
     * LES城市代码
     */
    private String lesCityCode;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * MDM城市代码
     */
    private String mdmCityCode;
    /**
     * B2C城市代码
     */
    private String b2cCityCode;

    /**
     * Unset fields print as the text null; a bean with only cityName "A" prints provCode='null'
     * and cityName='A' among the other entries.
     */
    @Override
    public String toString() {
        return "CityBean{" +
                "provCode='" + provCode + '\'' +
                ", provName='" + provName + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", b2cCityCode='" + b2cCityCode + '\'' +
                '}';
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getB2cCityCode() {
        return b2cCityCode;
    }

    public void setB2cCityCode(String b2cCityCode) {
        this.b2cCityCode = b2cCityCode;
    }
}
