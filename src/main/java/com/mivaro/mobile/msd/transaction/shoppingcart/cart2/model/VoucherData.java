/*
 * Serializable holder for three strings, a cart2 number, a store code and a customer number,
 * exposed through plain getters and setters with no validation.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class VoucherData implements Serializable {
    /**
     * Every field stays null until its setter is called.
     */
    private String cart2No;
    private String storeCode;
    private String customerNo;
    public String getCart2No() {
        return cart2No;
    }
    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }
    public String getStoreCode() {
        return storeCode;
    }
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
    public String getCustomerNo() {
        return customerNo;
    }
    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

}
