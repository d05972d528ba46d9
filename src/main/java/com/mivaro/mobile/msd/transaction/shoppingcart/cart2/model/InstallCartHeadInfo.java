/*
 * Head info for install scheduling: customer number, success flag, combined delivery type and cart
 * number, all as unchecked strings. It matches the head-info models for submit and query, with the
 * extra combined delivery field.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class InstallCartHeadInfo implements Serializable {
    private String customerNo;
    private String isSuccess;
    /**
     * Kept as raw text; nothing here maps it to a set of allowed values.
     */
    private String combineDeliveryType;
    private String cart2No;


    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCombineDeliveryType() {
        return combineDeliveryType;
    }

    public void setCombineDeliveryType(String combineDeliveryType) {
        this.combineDeliveryType = combineDeliveryType;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }
}
