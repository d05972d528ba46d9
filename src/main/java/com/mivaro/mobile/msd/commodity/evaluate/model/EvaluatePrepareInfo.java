/*
 * Collects the order, product and shop ids needed to start writing a review, keeping orderType as
 * a string alongside a numeric cloudDiamond value.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

public class EvaluatePrepareInfo implements Serializable {
    public String orderId;
    public String orderItemId;
    public String omsOrderId;
    public String omsOrderItemId;
    public String orderType;
    public String productCode;
    public String shopId;
    public String reviewId = "";
    public String productName = "";
    public int cloudDiamond;
    public boolean isModifyCmmdtyReview = false;


    public EvaluatePrepareInfo(String orderId, String orderItemId, String omsOrderId, String omsOrderItemId, String productCode,
                               String orderType, int cloudDiamond, String shopId, String productName) {
        this.orderId = orderId;
        this.orderItemId = orderItemId;
        this.omsOrderId = omsOrderId;
        this.omsOrderItemId = omsOrderItemId;
        this.productCode = productCode;
        this.orderType = orderType;
        this.cloudDiamond = cloudDiamond;
        this.shopId = shopId;
        this.productName = productName;
    }

    /**
     * Puts the object into edit mode for an existing review. Until this is called, reviewId stays
     * empty and isModifyCmmdtyReview stays false. The constructor always overwrites productName,
     * even with null.
     */
    public void setModifyCmmdtyReview(String reviewId) {
        this.reviewId = reviewId;
        isModifyCmmdtyReview = true;
    }
}
