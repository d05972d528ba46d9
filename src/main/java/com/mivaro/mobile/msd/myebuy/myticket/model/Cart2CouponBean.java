/*
 * Holds one coupon's fields as plain strings, including amounts and times, plus two lists of
 * nested objects, with a getter and a setter for each field. There are no checks, defaults or
 * conversions. Setters store the given reference and getters return it, so a list read from a bean
 * is the same object the bean holds, and changes to it show in the bean. toString prints every
 * field: strings are quoted, and lists are printed through their own toString.
 */
package com.mivaro.mobile.msd.myebuy.myticket.model;

import java.util.List;

public class Cart2CouponBean {
    private String couponNumber;
    private String couponId;
    private String couponType;
    private String oldCouponType;
    private String couponRuleName;
    private String couponInitiator;
    private String storeId;
    /**
     * balance and amount are strings, so any arithmetic needs the caller to parse them. A null or
     * non-numeric value passes through this class unchanged.
     */
    private String balance;
    private String amount;
    private String bonusRulesDesc;
    private String couponDesc;
    /**
     * startTime and endTime are kept exactly as given; no format is checked or normalised here.
     */
    private String startTime;
    private String endTime;
    /**
     * repeatedUse and usefulFlag are held as strings rather than booleans, so callers have to
     * compare text to test them.
     */
    private String repeatedUse;
    private String usefulFlag;
    private String unavailableReazon;
    private String distanceValue;
    /**
     * Both lists stay null until a setter is called, and the getters then return null rather than
     * an empty list.
     */
    private List<UseCouponCommodity> useCouponCommodityList;
    private List<FusionCoupon> fusionCouponList;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getOldCouponType() {
        return oldCouponType;
    }

    public void setOldCouponType(String oldCouponType) {
        this.oldCouponType = oldCouponType;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }

    public String getCouponInitiator() {
        return couponInitiator;
    }

    public void setCouponInitiator(String couponInitiator) {
        this.couponInitiator = couponInitiator;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBonusRulesDesc() {
        return bonusRulesDesc;
    }

    public void setBonusRulesDesc(String bonusRulesDesc) {
        this.bonusRulesDesc = bonusRulesDesc;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRepeatedUse() {
        return repeatedUse;
    }

    public void setRepeatedUse(String repeatedUse) {
        this.repeatedUse = repeatedUse;
    }

    public String getUsefulFlag() {
        return usefulFlag;
    }

    public void setUsefulFlag(String usefulFlag) {
        this.usefulFlag = usefulFlag;
    }

    public String getUnavailableReazon() {
        return unavailableReazon;
    }

    public void setUnavailableReazon(String unavailableReazon) {
        this.unavailableReazon = unavailableReazon;
    }

    public String getDistanceValue() {
        return distanceValue;
    }

    public void setDistanceValue(String distanceValue) {
        this.distanceValue = distanceValue;
    }

    public List<UseCouponCommodity> getUseCouponCommodityList() {
        return useCouponCommodityList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * through this bean.
     */
    public void setUseCouponCommodityList(List<UseCouponCommodity> useCouponCommodityList) {
        this.useCouponCommodityList = useCouponCommodityList;
    }

    public List<FusionCoupon> getFusionCouponList() {
        return fusionCouponList;
    }

    public void setFusionCouponList(List<FusionCoupon> fusionCouponList) {
        this.fusionCouponList = fusionCouponList;
    }

    /**
     * String concatenation prints a null field as couponId='null' and a null list as
     * fusionCouponList=null. Nested entries print through UseCouponCommodity's and FusionCoupon's
     * toString.
     */
    @Override
    public String toString() {
        return "Cart2CouponBean{" +
                "couponNumber='" + couponNumber + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponType='" + couponType + '\'' +
                ", oldCouponType='" + oldCouponType + '\'' +
                ", couponRuleName='" + couponRuleName + '\'' +
                ", couponInitiator='" + couponInitiator + '\'' +
                ", storeId='" + storeId + '\'' +
                ", balance='" + balance + '\'' +
                ", amount='" + amount + '\'' +
                ", bonusRulesDesc='" + bonusRulesDesc + '\'' +
                ", couponDesc='" + couponDesc + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", repeatedUse='" + repeatedUse + '\'' +
                ", usefulFlag='" + usefulFlag + '\'' +
                ", unavailableReazon='" + unavailableReazon + '\'' +
                ", distanceValue='" + distanceValue + '\'' +
                ", useCouponCommodityList=" + useCouponCommodityList +
                ", fusionCouponList=" + fusionCouponList +
                '}';
    }
}
