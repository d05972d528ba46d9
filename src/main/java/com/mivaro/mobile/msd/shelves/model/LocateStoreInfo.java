package com.mivaro.mobile.msd.shelves.model;

import java.io.Serializable;

/**
 * 定位门店信息: the store the user scanned into (storeInfoWhereCurrentCoordWithin in the reply).
 */
public class LocateStoreInfo implements Serializable {

    private String storeCode;//门店编码
    private String storeName;//门店名称
    private String storeLocation;//门店位置编码
    private String mdmCityCode;//城市编码
    private String catalogCode;//门店分类编码
    private String shelfId;//货架编码
    private String shelfGroupName;//货架组名称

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

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String getShelfGroupName() {
        return shelfGroupName;
    }

    public void setShelfGroupName(String shelfGroupName) {
        this.shelfGroupName = shelfGroupName;
    }
}
