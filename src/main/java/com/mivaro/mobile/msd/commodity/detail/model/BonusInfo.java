package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;

/**
 * A store coupon of the goods: its activity, value, label and the dates it is valid.
 */
public class BonusInfo implements Serializable {
    private String activityId;
    private String couponValue;
    private String couponPromotionLabel;
    private String couponStartTime;
    private String couponEndTime;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponPromotionLabel() {
        return couponPromotionLabel;
    }

    public void setCouponPromotionLabel(String couponPromotionLabel) {
        this.couponPromotionLabel = couponPromotionLabel;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }
}
