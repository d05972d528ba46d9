package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;

/**
 * 一个城市：编码、名称、拼音首字母和中心经纬度；isCityInfoMap 为 1 时是热门城市（只在本地缓存里用）。
 */
public class CityBean implements Serializable {
    private String arsCode;
    private String arsName;
    private String arsNameFirst;
    private String arsLng;
    private String arsLat;
    private String cityCode;
    private int isCityInfoMap;

    public String getArsCode() {
        return arsCode;
    }

    public void setArsCode(String arsCode) {
        this.arsCode = arsCode;
    }

    public String getArsName() {
        return arsName;
    }

    public void setArsName(String arsName) {
        this.arsName = arsName;
    }

    public String getArsNameFirst() {
        return arsNameFirst;
    }

    public void setArsNameFirst(String arsNameFirst) {
        this.arsNameFirst = arsNameFirst;
    }

    public String getArsLng() {
        return arsLng;
    }

    public void setArsLng(String arsLng) {
        this.arsLng = arsLng;
    }

    public String getArsLat() {
        return arsLat;
    }

    public void setArsLat(String arsLat) {
        this.arsLat = arsLat;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getIsCityInfoMap() {
        return isCityInfoMap;
    }

    public void setIsCityInfoMap(int isCityInfoMap) {
        this.isCityInfoMap = isCityInfoMap;
    }
}
