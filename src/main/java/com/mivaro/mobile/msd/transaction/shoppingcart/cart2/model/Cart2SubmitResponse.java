/*
 * Response model for a cart submit: it pairs one head-info object with a list of per-order items,
 * and callers read both through plain getters and setters.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class Cart2SubmitResponse implements Serializable {
    /**
     * These two fields have no access modifier, so other classes in this package can read and
     * write them directly, not only through the accessors.
     */
    Cart2SubmitCartHeadInfo cartHeadInfo;
    List<Cart2SubmitOrderItems> orderItems;

    public Cart2SubmitCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(Cart2SubmitCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<Cart2SubmitOrderItems> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<Cart2SubmitOrderItems> orderItems) {
        this.orderItems = orderItems;
    }
}
