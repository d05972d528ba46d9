/*
 * Holds the payment details of one order as plain string properties with getters and setters and
 * no other logic. Every value, including the amount and the remaining pay time, is kept as text
 * exactly as set, with no parsing or checks. The class is Serializable, so an instance can be
 * written through Java serialization.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model;

import java.io.Serializable;

/**
 * Description ：资金信息
 */

public class PayDataModel implements Serializable {

    private String orderId;

    private String orderType;

    /**
     * A flag kept as a string rather than a boolean, so whatever text the caller sets is stored
     * unchanged.
     */
    private String isPickUp;

    private String storeName;

    /**
     * Kept as text; any formatting or arithmetic is left to whoever reads it.
     */
    private String payAmount;

    private String remainPayTime;

    /**
     * All pay types share this one string; no splitting happens here.
     */
    private String payTypes;

    private String activityMsg;

    public String getActivityMsg() {
        return activityMsg;
    }

    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(String isPickUp) {
        this.isPickUp = isPickUp;
    }

    public String getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRemainPayTime() {
        return remainPayTime;
    }

    public void setRemainPayTime(String remainPayTime) {
        this.remainPayTime = remainPayTime;
    }

}
