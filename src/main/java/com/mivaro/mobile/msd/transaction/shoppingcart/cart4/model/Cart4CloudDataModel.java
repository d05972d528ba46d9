package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model;

import java.io.Serializable;

/**
 * 云钻订单的支付结果
 */
public class Cart4CloudDataModel implements Serializable {

    private String orderId;
    private String payDesc;
    private String totalAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
