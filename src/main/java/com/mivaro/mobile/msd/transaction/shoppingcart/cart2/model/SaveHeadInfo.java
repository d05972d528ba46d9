/*
 * Holds cart2No, a success flag and customerNo as strings, and converts the flag into a boolean.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class SaveHeadInfo implements Serializable {
    private String cart2No;
    private String isSuccess;
    private String customerNo;

    /**
     * The test is case-sensitive and tolerates null: "Y" gives true, while "y", "N", "" or null
     * give false. getIsSuccess still returns the raw string.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }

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
