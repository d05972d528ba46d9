/*
 * Holds the price, stock and sale attributes of one commodity as plain mutable fields, each read
 * and written through a matching getter and setter with no checks or conversion. Every value
 * except the nested activity info is text, so parsing amounts or quantities is left to whoever
 * reads them. The class implements Serializable so instances can go through Java object
 * serialization. toString prints part of the state for inspection.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and a serialized form written under the older
 * shape then no longer deserializes into this class.
 */
public class CommdtyPriceInfo implements Serializable {
    private String cmmdtyCode;
    /**
     * The price fields, and availableQty below, are kept exactly as the strings they were set to.
     * Nothing in this class checks that they are numeric, so an empty or non-numeric value
     * survives until a caller parses it.
     */
    private String price;
    private String basePrice;
    private String availableQty;
    private String priceType;
    private String saleType;
    private String salePoint;
    private String deptNo;
    private String invStatus;
    private String ownerPlace;
    /**
     * This is the only field that is not a String. Java serialization of an instance whose
     * activityInfo is non-null needs that PromotionInfo object to be Serializable as well,
     * otherwise writeObject throws NotSerializableException.
     */
    private PromotionInfo activityInfo;
    private String accountPlace;
    private String vendor;
    private String salesOrg;
    private String purchaseFlag;
    private String cloudDiamonds;
    private String allowOriginal;
    private String vipPrice;
    /**
     * Starts as the empty string rather than null, so getPromotionType returns "" until a setter
     * call. setPromotionType(null) still stores null, so a caller calling equals on the result
     * cannot rely on it being non-null.
     */
    private String promotionType = "";

    public String getAllowOriginal() {
        return allowOriginal;
    }

    public void setAllowOriginal(String allowOriginal) {
        this.allowOriginal = allowOriginal;
    }

    public String getCloudDiamonds() {
        return cloudDiamonds;
    }

    public void setCloudDiamonds(String cloudDiamonds) {
        this.cloudDiamonds = cloudDiamonds;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public PromotionInfo getActivityInfo() {
        return activityInfo;
    }

    /**
     * Stores the reference passed in, so later changes to that PromotionInfo object are seen
     * through this instance too.
     */
    public void setActivityInfo(PromotionInfo activityInfo) {
        this.activityInfo = activityInfo;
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

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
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

    public String getAccountPlace() {
        return accountPlace;
    }

    public void setAccountPlace(String accountPlace) {
        this.accountPlace = accountPlace;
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

    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(String purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Lists thirteen of the nineteen fields, cmmdtyCode through salesOrg, each in single quotes.
     * activityInfo, purchaseFlag, cloudDiamonds, allowOriginal, vipPrice and promotionType do not
     * appear in the text. A null field prints as null inside the quotes, for example price='null'.
     */
    @Override
    public String toString() {
        return "CommdtyPriceInfo{" +
                "cmmdtyCode='" + cmmdtyCode + '\'' +
                ", price='" + price + '\'' +
                ", basePrice='" + basePrice + '\'' +
                ", availableQty='" + availableQty + '\'' +
                ", priceType='" + priceType + '\'' +
                ", saleType='" + saleType + '\'' +
                ", salePoint='" + salePoint + '\'' +
                ", deptNo='" + deptNo + '\'' +
                ", invStatus='" + invStatus + '\'' +
                ", ownerPlace='" + ownerPlace + '\'' +
                ", accountPlace='" + accountPlace + '\'' +
                ", vendor='" + vendor + '\'' +
                ", salesOrg='" + salesOrg + '\'' +
                '}';
    }
}
