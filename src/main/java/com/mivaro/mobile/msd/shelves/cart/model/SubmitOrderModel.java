package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 提交订单结果: the order number, and whether the order still has to be paid.
 */
public class SubmitOrderModel implements Serializable {

    private String orderId;//订单号
    private String needPay;//是否需要支付 (0不需要 1需要)

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    /**
     * 无需支付: the coupons paid the whole order.
     */
    public boolean unNeedPay() {
        return "0".equals(needPay);
    }
}
