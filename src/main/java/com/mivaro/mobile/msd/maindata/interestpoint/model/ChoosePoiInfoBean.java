/*
 * Carries one chosen point of interest together with its matched store as a serializable set of
 * text fields, each read and written through a plain getter and setter pair. The poi-prefixed
 * fields and the store-prefixed fields run in parallel, each group holding its own address, city,
 * province, district and town codes and names, so the two places can differ. Nothing here checks
 * or links the fields: whatever a setter stores is what the getter returns. All fields start as
 * null except storeMold, which starts empty. LocateBean holds instances of this class as its
 * current, previous and nearby entries.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.model;

import java.io.Serializable;

public class ChoosePoiInfoBean implements Serializable {
    /**
     * Identifier of the point itself. The store has its own key in storeCode, and no rule here
     * ties the two together.
     */
    private String poiId;
    /**
     * Kept as text rather than a number, so sorting or comparing distances needs a parse first; no
     * unit is fixed by this class.
     */
    private String distance;
    private String poiStatus;
    private String poiName;
    private String poiAddress;
    /**
     * Two city codes are kept side by side, poiLesCityCode and poiMdmCityCode. Calling the setter
     * for one leaves the other unchanged, so nothing keeps them in step.
     */
    private String poiLesCityCode;
    private String poiMdmCityCode;
    private String poiCityName;
    private String poiProvCode;
    private String poiProvName;
    private String poiDistCode;
    private String poiDistName;
    private String poiTownCode;
    private String poiTownName;
    /**
     * The store group starts here and mirrors the poi group field for field, from status and
     * address down to town code and name, plus storeCode and storeLocation.
     */
    private String storeCode;
    private String storeLocation;
    private String storeName;
    private String storeStatus;
    private String storeAddress;
    private String storeLesCityCode;
    private String storeMdmCityCode;
    private String storeCityName;
    private String storeProvCode;
    private String storeProvName;
    private String storeDistCode;
    private String storeDistName;
    private String storeTownCode;
    private String storeTownName;
    /**
     * Held as one string; any list of types inside it is neither split nor checked here.
     */
    private String retailFormatTypes;
    /**
     * This is the only field with an initial value. A new instance reports an empty string, not
     * null, until setStoreMold replaces it, and setStoreMold(null) turns it into null.
     */
    private String storeMold="";
    private String storePhone;
    private String areaId;
    @Override
    public String toString() {
        // Builds a single-line dump with each value wrapped in quotes, so a null field prints as
        // 'null'. It covers only the poi and store groups and retailFormatTypes. storeMold,
        // storePhone and areaId never appear, so logs built from this string will not show them.
        return "ChoosePoiInfoBean{" +
                "poiId='" + poiId + '\'' +
                ", distance='" + distance + '\'' +
                ", poiStatus='" + poiStatus + '\'' +
                ", poiName='" + poiName + '\'' +
                ", poiAddress='" + poiAddress + '\'' +
                ", poiLesCityCode='" + poiLesCityCode + '\'' +
                ", poiMdmCityCode='" + poiMdmCityCode + '\'' +
                ", poiCityName='" + poiCityName + '\'' +
                ", poiProvCode='" + poiProvCode + '\'' +
                ", poiProvName='" + poiProvName + '\'' +
                ", poiDistCode='" + poiDistCode + '\'' +
                ", poiDistName='" + poiDistName + '\'' +
                ", poiTownCode='" + poiTownCode + '\'' +
                ", poiTownName='" + poiTownName + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", storeLocation='" + storeLocation + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeStatus='" + storeStatus + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", storeLesCityCode='" + storeLesCityCode + '\'' +
                ", storeMdmCityCode='" + storeMdmCityCode + '\'' +
                ", storeCityName='" + storeCityName + '\'' +
                ", storeProvCode='" + storeProvCode + '\'' +
                ", storeProvName='" + storeProvName + '\'' +
                ", storeDistCode='" + storeDistCode + '\'' +
                ", storeDistName='" + storeDistName + '\'' +
                ", storeTownCode='" + storeTownCode + '\'' +
                ", storeTownName='" + storeTownName + '\'' +
                ", retailFormatTypes='" + retailFormatTypes + '\'' +
                '}';
    }

    /**
     * Accessors are plain field reads and writes with no validation, trimming or defaulting. A
     * setter takes null or empty text as it is, and the getter returns it unchanged.
     */
    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPoiStatus() {
        return poiStatus;
    }

    public void setPoiStatus(String poiStatus) {
        this.poiStatus = poiStatus;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public String getPoiLesCityCode() {
        return poiLesCityCode;
    }

    public void setPoiLesCityCode(String poiLesCityCode) {
        this.poiLesCityCode = poiLesCityCode;
    }

    public String getPoiMdmCityCode() {
        return poiMdmCityCode;
    }

    public void setPoiMdmCityCode(String poiMdmCityCode) {
        this.poiMdmCityCode = poiMdmCityCode;
    }

    public String getPoiCityName() {
        return poiCityName;
    }

    public void setPoiCityName(String poiCityName) {
        this.poiCityName = poiCityName;
    }

    public String getPoiProvCode() {
        return poiProvCode;
    }

    public void setPoiProvCode(String poiProvCode) {
        this.poiProvCode = poiProvCode;
    }

    public String getPoiProvName() {
        return poiProvName;
    }

    public void setPoiProvName(String poiProvName) {
        this.poiProvName = poiProvName;
    }

    public String getPoiDistCode() {
        return poiDistCode;
    }

    public void setPoiDistCode(String poiDistCode) {
        this.poiDistCode = poiDistCode;
    }

    public String getPoiDistName() {
        return poiDistName;
    }

    public void setPoiDistName(String poiDistName) {
        this.poiDistName = poiDistName;
    }

    public String getPoiTownCode() {
        return poiTownCode;
    }

    public void setPoiTownCode(String poiTownCode) {
        this.poiTownCode = poiTownCode;
    }

    public String getPoiTownName() {
        return poiTownName;
    }

    public void setPoiTownName(String poiTownName) {
        this.poiTownName = poiTownName;
    }

    /**
     * Store accessors start here. Changing a store value never updates the matching poi value, so
     * code that copies one place into the other must set each field itself.
     */
    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreLesCityCode() {
        return storeLesCityCode;
    }

    public void setStoreLesCityCode(String storeLesCityCode) {
        this.storeLesCityCode = storeLesCityCode;
    }

    public String getStoreMdmCityCode() {
        return storeMdmCityCode;
    }

    public void setStoreMdmCityCode(String storeMdmCityCode) {
        this.storeMdmCityCode = storeMdmCityCode;
    }

    public String getStoreCityName() {
        return storeCityName;
    }

    public void setStoreCityName(String storeCityName) {
        this.storeCityName = storeCityName;
    }

    public String getStoreProvCode() {
        return storeProvCode;
    }

    public void setStoreProvCode(String storeProvCode) {
        this.storeProvCode = storeProvCode;
    }

    public String getStoreProvName() {
        return storeProvName;
    }

    public void setStoreProvName(String storeProvName) {
        this.storeProvName = storeProvName;
    }

    public String getStoreDistCode() {
        return storeDistCode;
    }

    public void setStoreDistCode(String storeDistCode) {
        this.storeDistCode = storeDistCode;
    }

    public String getStoreDistName() {
        return storeDistName;
    }

    public void setStoreDistName(String storeDistName) {
        this.storeDistName = storeDistName;
    }

    public String getStoreTownCode() {
        return storeTownCode;
    }

    public void setStoreTownCode(String storeTownCode) {
        this.storeTownCode = storeTownCode;
    }

    public String getStoreTownName() {
        return storeTownName;
    }

    public void setStoreTownName(String storeTownName) {
        this.storeTownName = storeTownName;
    }

    public String getRetailFormatTypes() {
        return retailFormatTypes;
    }

    public void setRetailFormatTypes(String retailFormatTypes) {
        this.retailFormatTypes = retailFormatTypes;
    }

    /**
     * Returns the empty-string default if nothing has been stored yet. Every other getter here
     * returns null in that case.
     */
    public String getStoreMold() {
        return storeMold;
    }

    public void setStoreMold(String storeMold) {
        this.storeMold = storeMold;
    }

    /**
     * storePhone and areaId are left out of toString, so read them through these getters when
     * debugging.
     */
    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    /**
     * areaId is not tied to any of the city, province, district or town codes here; setting it
     * changes nothing else.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
