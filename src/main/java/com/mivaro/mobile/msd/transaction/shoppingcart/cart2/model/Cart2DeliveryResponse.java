package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class Cart2DeliveryResponse implements Serializable {
    private Cart2DeliveryCartHeadInfo cartHeadInfo;
    private List<Cart2DeliveryErrorInfos> errorInfos;
    private List<Cart2DeliveryCmmdtyInfos> cmmdtyInfos; // 商品预售信息

    public Cart2DeliveryCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(Cart2DeliveryCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<Cart2DeliveryErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<Cart2DeliveryErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<Cart2DeliveryCmmdtyInfos> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<Cart2DeliveryCmmdtyInfos> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }

    /**
     * A missing head counts as failure, whatever errorInfos holds.
     */
    public boolean isSuccess() {
        return cartHeadInfo == null ? false : cartHeadInfo.isSuccess();
    }

    /**
     * Message of the first error only. Returns "" when the list is null or empty, but may still
     * return null if that entry has no message.
     */
    public String getErrorMessage() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            return errorInfos.get(0).getErrorMessage();
        }
        return "";
    }

}
