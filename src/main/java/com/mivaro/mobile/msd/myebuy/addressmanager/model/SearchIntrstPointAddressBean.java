/*
 * Plain mutable holder for the address of a point found by search: province, city and district
 * names, the detail address, and two parallel sets of province, city and district codes. Each
 * field has one getter and one setter that store and return the value as given, with no checks or
 * conversion. Nothing is initialized, so a field that is never set reads as null.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.model;

public class SearchIntrstPointAddressBean {
    /**
     * 省份名称
     */
    private String provName;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 区县名称
     */
    private String distName;
    /**
     * 详细地址
     */
    private String address;
    /**
     * LES省份代码
     */
    private String lesProvCode;
    /**
     * LES城市代码
     */
    private String lesCityCode;
    /**
     * LES区县代码
     */
    private String lesDistCode;
    /**
     * MDM省份代码
     */
    private String mdmProvCode;
    /**
     * MDM城市代码
     */
    private String mdmCityCode;
    /**
     * MDM区代码
     */
    private String mdmDistCode;

    /**
     * Lists all ten fields in declaration order as name='value' pairs; when adding a field, add it
     * here as well so the dump stays complete.
     */
    @Override
    public String toString() {
        return "SearchIntrstPointAddressBean{" +
                "provName='" + provName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", distName='" + distName + '\'' +
                ", address='" + address + '\'' +
                ", lesProvCode='" + lesProvCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", lesDistCode='" + lesDistCode + '\'' +
                ", mdmProvCode='" + mdmProvCode + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", mdmDistCode='" + mdmDistCode + '\'' +
                '}';
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * address holds only the detail text. The region names are kept separately in provName,
     * cityName and distName and are not joined into it anywhere in this class.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getLesProvCode() {
        return lesProvCode;
    }

    public void setLesProvCode(String lesProvCode) {
        this.lesProvCode = lesProvCode;
    }

    public String getLesCityCode() {
        return lesCityCode;
    }

    public void setLesCityCode(String lesCityCode) {
        this.lesCityCode = lesCityCode;
    }

    public String getLesDistCode() {
        return lesDistCode;
    }

    public void setLesDistCode(String lesDistCode) {
        this.lesDistCode = lesDistCode;
    }

    public String getMdmProvCode() {
        return mdmProvCode;
    }

    public void setMdmProvCode(String mdmProvCode) {
        this.mdmProvCode = mdmProvCode;
    }

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getMdmDistCode() {
        return mdmDistCode;
    }

    public void setMdmDistCode(String mdmDistCode) {
        this.mdmDistCode = mdmDistCode;
    }
}
