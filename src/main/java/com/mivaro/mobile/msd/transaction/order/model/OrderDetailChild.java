/*
 * Carries one order's detail values as plain strings in a mutable bean that implements
 * Serializable. Each of its fourteen fields has a matching getter and setter with no checks, so
 * any text, empty string or null is stored and returned exactly as passed.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

public class OrderDetailChild implements Serializable {
    /**
     * With no declared constructor, every field starts as null until its setter runs.
     */
    private String orderId;
    /**
     * Amounts are held as text, so callers must parse them before doing arithmetic; totalPrice is
     * stored on its own and is never computed from orderPrice, deliveryCost or discountPrice.
     */
    private String deliveryCost;
    private String discountPrice;
    private String orderPrice;
    private String totalPrice;
    private String remark;
    private String payType;
    private String deliveryTime;
    /**
     * showPay and showCancel are strings rather than booleans, so no fixed set of values is
     * enforced here.
     */
    private String showPay;
    private String orderTime;
    private String b2cOrderId;
    private String reviewFlag;
    private String orderStatus;
    private String showCancel;


    /**
     * Getters hand back the stored reference as is, so an unset field reads as null.
     */
    public String getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(String reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(String showCancel) {
        this.showCancel = showCancel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getShowPay() {
        return showPay;
    }

    public void setShowPay(String showPay) {
        this.showPay = showPay;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * b2cOrderId is kept separately from orderId, and nothing here keeps the two in step.
     */
    public String getB2cOrderId() {
        return b2cOrderId;
    }

    public void setB2cOrderId(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
    }

}
