/*
 * Mutable bean carrying the values of one after-sales or exchange submission as plain Strings,
 * each behind a getter and setter pair, with no checks or conversion between them. It implements
 * Serializable, and every field is a String, so the whole object can pass through Java
 * serialization.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 申请换货、售后提交的参数
 *
 */
public class ApplyCommitParams implements Serializable {


    /**
     * Unlike the other fields, which start as null, this one starts as an empty string, so
     * getApplyRefundId returns a non-null value until a caller passes null to the setter.
     */
    private String applyRefundId = "";
    private String app;
    /**
     * The amount stays as text; nothing here parses it or checks that it is numeric.
     */
    private String applyRefundAmount;
    private String description;
    private String imageUrls;
    private String orderItemId;
    private String refundReason;
    private String appVersion;

    public String getApplyRefundId() {
        return applyRefundId;
    }

    public void setApplyRefundId(String applyRefundId) {
        this.applyRefundId = applyRefundId;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getApplyRefundAmount() {
        return applyRefundAmount;
    }

    public void setApplyRefundAmount(String applyRefundAmount) {
        this.applyRefundAmount = applyRefundAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
