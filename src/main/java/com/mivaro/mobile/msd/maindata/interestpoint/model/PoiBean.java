/*
 * Describes one point and its store as a flat serializable set of text fields with getters and
 * setters. These include province, city, district and town codes and names, an address, a display
 * distance and sort keys. Unlike ChoosePoiInfoBean, it keeps one set of location fields rather
 * than separate poi and store sets. HomeConfigPoiBean extends it, adding page addresses and a time
 * value. All fields start null except storeStatus, which starts as "N".
 */
package com.mivaro.mobile.msd.maindata.interestpoint.model;

import java.io.Serializable;

public class PoiBean implements Serializable {
    private String poiId;
    private String poiName;
    /**
     * Starts as "N", so an object built without a storeStatus value reports "N" rather than null;
     * setStoreStatus(null) clears it to null.
     */
    private String storeStatus = "N";
    private String storeCode;
    /**
     * Kept as text, not a boolean, so callers compare strings; no allowed values are checked here.
     */
    private String isVirtual;
    private String storeName;
    private String storeLocation;
    //省code
    private String provCode;
    //省name
    private String provName;
    //城市code
    private String mdmCityCode;
    /**
     * Second city code beside mdmCityCode. The two are set separately and nothing keeps them in
     * step.
     */
    private String lesCityCode;
    //城市name
    private String cityName;
    //镇code
    private String townCode;
    //镇name
    private String townName;
    //区县code
    private String distCode;
    //区县name
    private String distName;
    /**
     * sortLetters and firstSpell are only stored here. Nothing in this class fills them from
     * poiName or cityName, so they stay null until set.
     */
    private String sortLetters;
    private String address;
    /**
     * Held as text, with no number or unit handling in this class.
     */
    private String distanceShow;
    //首字母
    private String firstSpell ;
    private String retailFormatTypes;
    private String storeMold;
    private String storePhone;
    private String areaId;


    @Override
    public String toString() {
        // Lists fields up to retailFormatTypes; storeMold, storePhone and areaId are not printed.
        // HomeConfigPoiBean overrides this method and prints none of these fields.
        return "PoiBean{" +
                "poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", storeStatus='" + storeStatus + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", isVirtual='" + isVirtual + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeLocation='" + storeLocation + '\'' +
                ", provCode='" + provCode + '\'' +
                ", provName='" + provName + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", townCode='" + townCode + '\'' +
                ", townName='" + townName + '\'' +
                ", distCode='" + distCode + '\'' +
                ", distName='" + distName + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", address='" + address + '\'' +
                ", distanceShow='" + distanceShow + '\'' +
                ", firstSpell='" + firstSpell + '\'' +
                ", retailFormatTypes='" + retailFormatTypes + '\'' +
                '}';
    }

    /**
     * Accessors come in getter and setter pairs with no validation or defaulting. Each getter
     * returns exactly what its setter last stored, null included.
     */
    public String getRetailFormatTypes() {
        return retailFormatTypes;
    }

    public void setRetailFormatTypes(String retailFormatTypes) {
        this.retailFormatTypes = retailFormatTypes;
    }

    public String getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * Returns "N" on a fresh object because of the field's initial value. This is the only getter
     * here with a non-null starting value.
     */
    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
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

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistanceShow() {
        return distanceShow;
    }

    public void setDistanceShow(String distanceShow) {
        this.distanceShow = distanceShow;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public void setFirstSpell(String firstSpell) {
        this.firstSpell = firstSpell;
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

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    /**
     * storeMold starts as null here, whereas ChoosePoiInfoBean starts it as an empty string. Code
     * copying between the two may therefore see null where it expected empty text.
     */
    public String getStoreMold() {
        return storeMold;
    }

    public void setStoreMold(String storeMold) {
        this.storeMold = storeMold;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    /**
     * areaId is stored but left out of toString, so it shows up only through this getter.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
