/*
 * Serializable bean carrying a customer number, a cart number and a text success flag, plus a
 * boolean reading of that flag.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

public class WMSaveHeadInfo implements Serializable {
    private String customerNo;
    private String isSuccess;
    private String cart2No;

    /**
     * Only the exact string "Y" counts as success; null, "y", "N" and every other value give
     * false, because equals is called on the literal.
     */
    public boolean isSuccess(){
        if("Y".equals(isSuccess)){
            return true;
        }
        return false;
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
