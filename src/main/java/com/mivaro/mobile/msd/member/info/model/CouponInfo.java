/*
 * Holds one coupon's data as plain string fields with getters and setters. It is serializable so
 * that CouponDetailActivity can receive it as the "couponInfo" intent extra, and that activity
 * also casts its detail request's result data to this type. Every value is kept as text, including
 * amounts, status codes and times, and the code that reads a value does any parsing.
 */
package com.mivaro.mobile.msd.member.info.model;

import java.io.Serializable;

/**
 * No constructor is declared, so instances come from the default no-argument one and every field
 * starts as null until a setter runs; readers must handle null fields.
 */
public class CouponInfo implements Serializable {
    private String activityType;
    private String couponDonationStatus;
    /**
     * Shown as the coupon number on the detail screen, and sent as the coupon number of the
     * terminal-name request.
     */
    private String couponId;
    private String couponInitiator;
    /**
     * Sent as the rules id of the terminal-name request.
     */
    private String couponRuleId;
    private String couponRuleName;
    /**
     * CouponDetailActivity reads "2" to "5" to pick the status label, and "3", "4" or "5" to
     * disable the use button; any other value, null included, leaves the label as laid out and the
     * button enabled.
     */
    private String couponStatus;
    private String couponType;
    /**
     * Displayed instead of remainValue only when the status is "4" and remainValue parses to zero
     * or less.
     */
    private String couponValue;
    /**
     * Converted with TimesUtils.getTimeMillis together with startTime; if either is empty or gives
     * a time that is not positive, the detail screen shows an empty validity period.
     */
    private String endTime;
    private String grantTime;
    private String isDonation;
    private String promotionLabel;
    /**
     * The amount the detail screen normally shows, through the price_value format; it is parsed as
     * a number only to test for zero or less.
     */
    private String remainValue;
    private String sourceActivityId;
    private String sourceActivityName;
    /**
     * Passed as the source system of the terminal-name request.
     */
    private String sourceChannel;
    private String startTime;
    private String storeId;
    /**
     * Shown in the valid-area label, which is visible only for coupon type 1.
     */
    private String cities;
    private String isWillExpire;
    /**
     * Shown as the rule message text on the detail screen.
     */
    private String couponRulesShowMsg;
    /**
     * Shown in the terminal-area label, which is visible only for coupon type 1.
     */
    private String couponTerminal;

    @Override
    public String toString() {
        // Prints the fields from activityType through storeId under the prefix CouponBean, with
        // null fields shown as null; cities, isWillExpire, couponRulesShowMsg and couponTerminal
        // are not part of the output.
        return "CouponBean{" +
                "activityType='" + activityType + '\'' +
                ", couponDonationStatus='" + couponDonationStatus + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponInitiator='" + couponInitiator + '\'' +
                ", couponRuleId='" + couponRuleId + '\'' +
                ", couponRuleName='" + couponRuleName + '\'' +
                ", couponStatus='" + couponStatus + '\'' +
                ", couponType='" + couponType + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", endTime='" + endTime + '\'' +
                ", grantTime='" + grantTime + '\'' +
                ", isDonation='" + isDonation + '\'' +
                ", promotionLabel='" + promotionLabel + '\'' +
                ", remainValue='" + remainValue + '\'' +
                ", sourceActivityId='" + sourceActivityId + '\'' +
                ", sourceActivityName='" + sourceActivityName + '\'' +
                ", sourceChannel='" + sourceChannel + '\'' +
                ", startTime='" + startTime + '\'' +
                ", storeId='" + storeId + '\'' +
                '}';
    }

    public String getCities() {
        return cities;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCouponDonationStatus() {
        return couponDonationStatus;
    }

    public void setCouponDonationStatus(String couponDonationStatus) {
        this.couponDonationStatus = couponDonationStatus;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponInitiator() {
        return couponInitiator;
    }

    public void setCouponInitiator(String couponInitiator) {
        this.couponInitiator = couponInitiator;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGrantTime() {
        return grantTime;
    }

    public void setGrantTime(String grantTime) {
        this.grantTime = grantTime;
    }

    public String getIsDonation() {
        return isDonation;
    }

    public void setIsDonation(String isDonation) {
        this.isDonation = isDonation;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public String getRemainValue() {
        return remainValue;
    }

    public void setRemainValue(String remainValue) {
        this.remainValue = remainValue;
    }

    public String getSourceActivityId() {
        return sourceActivityId;
    }

    public void setSourceActivityId(String sourceActivityId) {
        this.sourceActivityId = sourceActivityId;
    }

    public String getSourceActivityName() {
        return sourceActivityName;
    }

    public void setSourceActivityName(String sourceActivityName) {
        this.sourceActivityName = sourceActivityName;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getIsWillExpire() {
        return isWillExpire;
    }

    public void setIsWillExpire(String isWillExpire) {
        this.isWillExpire = isWillExpire;
    }

    public String getCouponRulesShowMsg() {
        return couponRulesShowMsg;
    }

    public void setCouponRulesShowMsg(String couponRulesShowMsg) {
        this.couponRulesShowMsg = couponRulesShowMsg;
    }

    public String getCouponTerminal() {
        return couponTerminal;
    }

    public void setCouponTerminal(String couponTerminal) {
        this.couponTerminal = couponTerminal;
    }
}
