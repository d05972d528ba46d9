/*
 * Result model with the same customer number, success flag and cart number as the matching fields
 * of the cart head info, all kept as unchecked strings.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class CloudDiamondResult implements Serializable {
    private String customerNo;
    /**
     * The success flag is text, so callers compare it as a string and do not parse it.
     */
    private String isSuccess;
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

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }
}
