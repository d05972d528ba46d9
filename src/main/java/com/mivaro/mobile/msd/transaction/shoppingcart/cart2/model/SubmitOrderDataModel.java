/*
 * Serializable result of an order submission, holding a list of error entries, a cart header and
 * the resulting order items. Each value is read and replaced only through plain getters and
 * setters, and nothing is checked or copied.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单数据模型
 *
 */
public class SubmitOrderDataModel implements Serializable{
    /**
     * 错误信息
     */
    private List<ErrorInfos> errorInfos;
    private CartHeadInfo cartHeadInfo;
    /**
     * 提交订单结果
     */
    private List<OrderItems>  orderItems;

    /**
     * Only the error list starts as an empty list, so it can be read or appended to at once; the
     * cart header and order items stay null until set.
     */
    public SubmitOrderDataModel(){
        this.errorInfos = new ArrayList<>();
    }

    public CartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(CartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<ErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    /**
     * Keeps the given reference as is, so passing null makes getErrorInfos return null.
     */
    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<OrderItems> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItems> orderItems) {
        this.orderItems = orderItems;
    }
}
