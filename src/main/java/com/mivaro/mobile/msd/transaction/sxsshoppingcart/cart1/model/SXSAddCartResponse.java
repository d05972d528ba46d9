/*
 * Reply to an add-to-cart call: the head result and a list of error entries. Both fields start
 * null and this class sets no defaults, so readers should check for null before use.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class SXSAddCartResponse implements Serializable{
    private SXSAddCartHeadInfoResponse cartHeadInfo;//购物车头部信息
    private List<SXSAddErrorInfosResponse> errorInfos;

    public SXSAddCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SXSAddCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<SXSAddErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<SXSAddErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
