package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;

/**
 * 城市里的一家门店；position 是它在地图门店列表里的位置。
 */
public class CityStoreBean implements Serializable {
    private String storeCode;
    private String storeName;
    private String address;
    private String bizHours;
    private String contactTel;
    private double locLng;
    private double locLat;
    private double distance;
    private int position;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBizHours() {
        return bizHours;
    }

    public void setBizHours(String bizHours) {
        this.bizHours = bizHours;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public double getLocLng() {
        return locLng;
    }

    public void setLocLng(double locLng) {
        this.locLng = locLng;
    }

    public double getLocLat() {
        return locLat;
    }

    public void setLocLat(double locLat) {
        this.locLat = locLat;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
