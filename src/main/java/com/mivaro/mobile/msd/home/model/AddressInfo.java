/*
 * Holds the home screen's default delivery address together with its pickup store and location-fix
 * state, as plain mutable fields read and written through getters and setters. clearAddress resets
 * the text fields and flags so one instance can be reused, isLatLong checks whether usable
 * coordinates have been set, and toString dumps the fields for logging. Instances are Serializable
 * so they can be passed between components or stored. There is no explicit serialVersionUID, so
 * Java computes one from the class shape, and adding or removing fields makes older serialized
 * copies unreadable.
 */
package com.mivaro.mobile.msd.home.model;

import java.io.Serializable;

/**
 * Description:首页默认收货人的地址数据
 */
public class AddressInfo implements Serializable {
    private String addId;
    private String provName;
    private String cityName;
    private String provCode;
    private String mdmCityCode;
    private String lesCityCode;
    private String storeName;
    private String storeLocation;
    private String address;
    private String houseNumber;
    private String userName;
    private String phone;
    /**
     * Starts true, and clearAddress writes true back, so a new or cleared address counts as one to
     * save until a caller sets otherwise.
     */
    private boolean isSaveAddress = true;
    /**
     * storeID and storeStatue keep whatever they were given, because clearAddress does not touch
     * them; reset them explicitly when switching stores.
     */
    private String storeID ="";
    private int storeStatue = 0;
    /**
     * Both coordinates default to 0.0, which isLatLong reads as "no position set".
     */
    private double latitude;
    private double longitude;


    /**
     * The two location flags start as isLBS true and isLSBSuccessful false, the same pair
     * clearAddress restores.
     */
    private boolean isLBS = true;
    private boolean isLSBSuccessful = false;

    /**
     * Empties the address, contact and city-code strings and restores the three flags to their
     * starting values. storeID, storeStatue, latitude and longitude are left as they were, so a
     * caller that needs a fully blank object must also set those. Because of this, isLatLong can
     * still return true after a clear.
     */
    public void clearAddress (){
        addId = "";
        provName = "";
        cityName = "" ;
        provCode = "";
        mdmCityCode = "";
        lesCityCode = "";
        storeName ="";
        storeLocation = "";
        address = "";
        houseNumber = "";
        userName = "";
        phone = "";
        isSaveAddress = true;
        isLBS = true;
        isLSBSuccessful = false;

    }

    @Override
    public String toString() {
        // Each string is quoted, and a null field prints as the text null, which shows apart from
        // an empty string after clearAddress.
        return "AddressInfo{" +
                "addId='" + addId + '\'' +
                ", provName='" + provName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", provCode='" + provCode + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeLocation='" + storeLocation + '\'' +
                ", address='" + address + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", storeID='" + storeID + '\'' +
                ", storeStatue=" + storeStatue +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", isLBS=" + isLBS +
                ", isLSBSuccessful=" + isLSBSuccessful +
                '}';
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getLesCityCode() {
        return lesCityCode;
    }

    public void setLesCityCode(String lesCityCode) {
        this.lesCityCode = lesCityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public int getStoreStatue() {
        return storeStatue;
    }

    public void setStoreStatue(int storeStatue) {
        this.storeStatue = storeStatue;
    }

    public boolean isSaveAddress() {
        return isSaveAddress;
    }

    public void setIsSaveAddress(boolean isSaveAddress) {
        this.isSaveAddress = isSaveAddress;
    }

    /**
     * True only when both coordinates are strictly positive. Latitude 31.23 with longitude 121.47
     * passes. The default 0.0 pair fails. Any point with a negative value also fails, such as
     * latitude 33.9 with longitude -118.2.
     */
    public boolean isLatLong(){
        return latitude>0 && longitude>0;
    }

    public boolean isLBS() {
        return isLBS;
    }

    public void setIsLBS(boolean isLBS) {
        this.isLBS = isLBS;
    }

    public boolean isLSBSuccessful() {
        return isLSBSuccessful;
    }

    /**
     * The name drops the "is" prefix that setIsLBS keeps, but it writes the same flag that
     * isLSBSuccessful() reads.
     */
    public void setLSBSuccessful(boolean LSBSuccessful) {
        isLSBSuccessful = LSBSuccessful;
    }


}
