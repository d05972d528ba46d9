/*
 * Holds one receive address record as mutable String fields, each with a plain getter and setter,
 * and implements Serializable so instances can go through Java serialization. No setter validates,
 * trims or converts its input, so any field may be null and reads back exactly as it was set.
 */
package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;

/**
 * 用户的一个收货地址，和它对应的兴趣点。
 */
public class ReceiveAddressBean implements Serializable {
    /**
     * Because equals and hashCode are not overridden, two beans with the same addressNo are still
     * distinct objects to equals and to hash-based collections.
     */
    private String addressNo;
    private String receiverName;
    private String receiverMobile;
    private String provName;
    private String cityName;
    private String districtName;
    private String townName;
    private String detailAddress;
    /**
     * poiId and poiName are set independently, and nothing here keeps them consistent with each
     * other or with the address text fields.
     */
    private String poiId;
    private String poiName;
    private String cityCode;
    /**
     * Both coordinates are kept as text, so callers must parse them, and a null or non-numeric
     * value is stored unchanged.
     */
    private String locLng;
    private String locLat;
    /**
     * The flag is free text, and no set of allowed values is enforced by this class.
     */
    private String defaultFlag;

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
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

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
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

    public String getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Like every setter here, this one changes only its own field.
     */
    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
