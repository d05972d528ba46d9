/*
 * Request body for adding to the cart: one head object plus a list of product entries. Each entry
 * in the list pairs head basic info with a main product line.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class SXSAddCartParamsModel implements Serializable {
    private SXSAddCartHeadInfo cartHeadInfo;//购物车头部信息
    private List<SXSCmmdtyInfos> cmmdtyInfos;//商品信息

    public SXSAddCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SXSAddCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<SXSCmmdtyInfos> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<SXSCmmdtyInfos> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }
}
