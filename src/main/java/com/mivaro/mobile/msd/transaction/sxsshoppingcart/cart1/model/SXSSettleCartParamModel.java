/*
 * Settle-cart request wrapper around a single head block. The head stays null until
 * setCartHeadInfo is called.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSSettleCartParamModel implements Serializable {
    private SXSSettleCartHeadInfo cartHeadInfo;

    public SXSSettleCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SXSSettleCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }
}
