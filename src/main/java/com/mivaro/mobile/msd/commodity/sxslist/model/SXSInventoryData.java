package com.mivaro.mobile.msd.commodity.sxslist.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;

import java.io.Serializable;

/**
 * Price and stock of one product in one store, as strings. priceType "21"/"22" mark special
 * prices; saleType "1" means on sale; activityInfo is the running activity, if any.
 */
public class SXSInventoryData implements Serializable {
    private String cmmdtyCode;
    private String supplierCode;
    private String price;
    private String basePrice;
    private String vipPrice;
    private String priceType;
    private String cloudDiamond;
    private String availableQty;
    private String saleType;
    private PromotionInfo activityInfo;

    /**
     * Joins cmmdtyCode and supplierCode with null or empty taken as "", the same key that a
     * search result's product gives.
     */
    public String getUniqueKey() {
        return (TextUtils.isEmpty(cmmdtyCode) ? "" : cmmdtyCode) + (TextUtils.isEmpty(supplierCode) ? "" : supplierCode);
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getCloudDiamond() {
        return cloudDiamond;
    }

    public void setCloudDiamond(String cloudDiamond) {
        this.cloudDiamond = cloudDiamond;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public PromotionInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(PromotionInfo activityInfo) {
        this.activityInfo = activityInfo;
    }
}
