/*
 * Holds the head-level result of a cart operation: the order number, payment flags, a success
 * flag, and the cart and customer identifiers. Every value is kept as a string, so callers compare
 * the flags as text rather than as booleans. No setter validates or converts its input, so a null
 * or empty value passes through unchanged.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class CartHeadInfo implements Serializable {
    private String orderId;//订单号
    private String isCouponAllPay;//是否全额支付
    private String payStatus;//支付状态
    private String isSuccess;//是否成功提交订单
    /**
     * The cart and customer identifiers are stored exactly as received and are not linked to the
     * order number.
     */
    private String cart2No;
    private String customerNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsCouponAllPay() {
        return isCouponAllPay;
    }

    public void setIsCouponAllPay(String isCouponAllPay) {
        this.isCouponAllPay = isCouponAllPay;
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

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }
}
