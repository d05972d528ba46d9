/*
 * Mutable parameter bean for submitting an order evaluation: the order id, review text and three
 * satisfaction values, all kept as strings; callers set each field through its setter and read it
 * back through its getter.
 */
package com.mivaro.mobile.msd.transaction.order.model;

/**
 * 提交订单评价Model
 */
public class EvaluateParamModel {

    private String orderId;
    private String reviewContent;
    /**
     * The satisfaction fields are plain strings with no range or format check, so any value,
     * including null, passes through unchanged.
     */
    private String customerSatisfaction;
    private String deliverySatisfaction;
    private String commdtySatisfaction;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getCustomerSatisfaction() {
        return customerSatisfaction;
    }

    public void setCustomerSatisfaction(String customerSatisfaction) {
        this.customerSatisfaction = customerSatisfaction;
    }

    public String getDeliverySatisfaction() {
        return deliverySatisfaction;
    }

    public void setDeliverySatisfaction(String deliverySatisfaction) {
        this.deliverySatisfaction = deliverySatisfaction;
    }

    public String getCommdtySatisfaction() {
        return commdtySatisfaction;
    }

    public void setCommdtySatisfaction(String commdtySatisfaction) {
        this.commdtySatisfaction = commdtySatisfaction;
    }
}
