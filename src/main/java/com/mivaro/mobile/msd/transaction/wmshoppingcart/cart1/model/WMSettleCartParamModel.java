/*
 * Wraps a WMSettleCartHeadInfo as the body of a settlement request; the header stays null until
 * setCartHeadInfo supplies one.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 结算接口的请求参数实体类
 */
public class WMSettleCartParamModel implements Serializable {

    private WMSettleCartHeadInfo cartHeadInfo;

    public WMSettleCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMSettleCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }
}
