/*
 * Groups one submitted order's head info with its list of per-item amounts; both fields are
 * package-private, so code in this package can reach them without the setters.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提交商品接口返回参数
 */

public class Cart2SubmitOrderItems implements Serializable {

    /** 订单信息 */
    Cart2SubmitOrderInfo orderInfo;
    /** 订单商品信息 */
    List<Cart2SubmitOrderItemInfos> orderItemInfos;


    public Cart2SubmitOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Cart2SubmitOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set.
     */
    public List<Cart2SubmitOrderItemInfos> getOrderItemInfos() {
        return orderItemInfos;
    }

    public void setOrderItemInfos(List<Cart2SubmitOrderItemInfos> orderItemInfos) {
        this.orderItemInfos = orderItemInfos;
    }

}
