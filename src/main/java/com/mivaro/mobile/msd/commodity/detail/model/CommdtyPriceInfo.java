/*
 * Holds one commodity's price, stock and sales-channel values as plain mutable strings, plus one
 * nested PromotionInfo, so it can be filled field by field and passed through Java serialization.
 * Nothing is parsed or checked: each setter stores its argument as given, including null, and each
 * getter hands it back unchanged. The only behaviour beyond the accessors is toString, which
 * prints the first thirteen declared fields for logging.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * adding, removing or retyping a field changes it. Default serialization also writes activityInfo,
 * so the PromotionInfo held there must itself be serializable when an instance is written, or
 * writing throws NotSerializableException.
 */
public class CommdtyPriceInfo implements Serializable {
    private String cmmdtyCode;
    /**
     * Amounts and quantities are strings, so any arithmetic or comparison needs the caller to
     * parse them and decide what null or a non-numeric value means.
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
    private String accountPlace;
    private String vendor;
    private String salesOrg;

    /**
     * These accessors come before the declaration of purchaseFlag further down; Java lets a method
     * use a field that is declared later in the class.
     */
    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(String purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    private String purchaseFlag;
    /**
     * The setter keeps the caller's PromotionInfo object itself, not a copy, so later changes to
     * that object show here.
     */
    private PromotionInfo activityInfo;

    private String diffPrice;
    /**
     * vipPrice, diffPrice and the other extra values are set independently of price; nothing here
     * keeps them consistent with each other.
     */
    private String vipPrice;
    private String cloudDiamonds;
    private String allowOriginal;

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

    public void setActivityInfo(PromotionInfo promotionInfo) {
        this.activityInfo = promotionInfo;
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

    public String getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(String diffPrice) {
        this.diffPrice = diffPrice;
    }

    @Override
    public String toString() {
        // Covers only cmmdtyCode through salesOrg, so purchaseFlag, activityInfo, diffPrice,
        // vipPrice, cloudDiamonds and allowOriginal never appear in logs. A null field prints
        // inside quotes: a null price gives price='null', which looks the same as the four-letter
        // string.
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
