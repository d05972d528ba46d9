/*
 * Mutable bean holding an order id, three satisfaction scores and review text for an evaluation;
 * every value is a String with plain getters and setters and no validation.
 */
package com.mivaro.mobile.msd.order.myorder.model;

public class EvaluateParamModel {

    /**
     * Null until setOrderId is called, since no constructor sets it.
     */
    private String orderId;

/**服务态度，分值（分）*/
    private String customerSatisfaction;

    /**
     * Delivery score, kept as a String like the other scores, so any numeric parsing is up to
     * callers.
     */
    private String deliverySatisfaction;
/** 商品评分，分值（分） */
    private String commdtySatisfaction;

    /**
     * Free review text, stored as given with no length or emptiness check.
     */
    private String reviewContent;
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
