/*
 * Serializable value bean for one commodity's stock and pricing record. Every field is a plain
 * String except the ActivityInfo reference, and each is set and read through matching accessors
 * with no validation, parsing or cross-field logic. Numeric-looking values such as price,
 * basePrice, vipPrice and availableQty stay as text, so any arithmetic or comparison is left to
 * the caller.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

public class InventoryData implements Serializable {

    private String accountPlace; //核算点
    private String salePoint;
    private String deptNo;
    private String invStatus;
    private String ownerPlace;
    private String vendor;
    private String salesOrg;
    /**
     * Kept as raw text like the other price fields; a null or non-numeric value passes through
     * unchanged, so callers must check before parsing.
     */
    private String price;
    private String availableQty;
    private String cmmdtyCode;
    private String basePrice;
    private String priceType;
    private String saleType;
    /**
     * Java serialization writes this reference too, so serializing an instance with a non-null
     * activityInfo needs ActivityInfo to be serializable as well, or NotSerializableException is
     * thrown.
     */
    private ActivityInfo activityInfo;
    private String vipPrice;//会员价

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(String invStatus) {
        this.invStatus = invStatus;
    }

    public String getOwnerPlace() {
        return ownerPlace;
    }

    public void setOwnerPlace(String ownerPlace) {
        this.ownerPlace = ownerPlace;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getAccountPlace() {
        return accountPlace;
    }

    public void setAccountPlace(String accountPlace) {
        this.accountPlace = accountPlace;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints only cmmdtyCode, price and availableQty; for example code A, price 9.9 and
        // quantity 3 gives InventoryData{, cmmdtyCode='A', price='9.9', availableQty='3'}, and the
        // other fields never appear in text built from this.
        return "InventoryData{" +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", price='" + price + '\'' +
                ", availableQty='" + availableQty + '\'' +
                '}';
    }
}
