/*
 * Holds a settle reply's customer number, cart number and success flag as strings. This is not the
 * type of SXSSettleCartResponse's result field, which comes from another package.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSSettleResultResponse implements Serializable {
    private String customerNo;//买家会员Id
    private String cart2No;//购物车编号
    private String isSuccess;//是否操作成功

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
