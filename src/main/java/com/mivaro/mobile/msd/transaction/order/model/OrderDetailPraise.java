/*
 * Holds a review's three satisfaction values and its written content as strings in a serializable
 * bean, with a plain getter and setter for each field.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

public class OrderDetailPraise implements Serializable {
    /**
     * The satisfaction values are text with no range check, so a caller must parse and validate
     * any score itself; unset fields stay null.
     */
    private String commdtySatisfaction;
    private String customerSatisfaction;
    private String deliverySatisfaction;
    private String reviewContent;


    public String getCommdtySatisfaction() {
        return commdtySatisfaction;
    }

    public void setCommdtySatisfaction(String commdtySatisfaction) {
        this.commdtySatisfaction = commdtySatisfaction;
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

}
