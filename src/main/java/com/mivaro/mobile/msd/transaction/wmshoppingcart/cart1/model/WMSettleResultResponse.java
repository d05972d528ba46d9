/*
 * Holds the result part of a settlement reply: the customer number, cart2No and the success flag.
 * All are text with no defaults, so each is null until set.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 结算接口的返回实体类
 */
public class WMSettleResultResponse implements Serializable {

    private String customerNo;
    private String cart2No;
    private String isSuccess;

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
