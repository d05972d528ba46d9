/*
 * Holds the header of the submit reply as plain strings, with two helpers that turn coded status
 * strings into booleans.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 提交商品接口返回参数
 */

public class Cart2SubmitCartHeadInfo implements Serializable {

    private String customerNo;// 客户编号
    private String payStatus;// 收银台支付状态
    private String isSuccess;// 是否成功
    private String cart2No;// cart2编号

    /**
     * 客户编号
     */
    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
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

    /**
     * True only when payStatus is exactly "01"; null or any other code gives false, because the
     * literal is the receiver of equals.
     */
    public boolean unNeedPay() {
        return "01".equals(payStatus);
    }

    /**
     * True only for the exact uppercase "Y"; "y", "N" and null all give false.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }

}
