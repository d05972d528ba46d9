package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;

/**
 * 搜索到的一个地点，也是搜索历史里的一条。
 */
public class BaiduPoiInfo implements Serializable {
    private String baiduPoiId;
    private String baiduPoiName;
    private String address;
    private String distance;
    private String cityName;
    private String districtName;
    private String locLng;
    private String locLat;

    public String getBaiduPoiId() {
        return baiduPoiId;
    }

    public void setBaiduPoiId(String baiduPoiId) {
        this.baiduPoiId = baiduPoiId;
    }

    public String getBaiduPoiName() {
        return baiduPoiName;
    }

    public void setBaiduPoiName(String baiduPoiName) {
        this.baiduPoiName = baiduPoiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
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
