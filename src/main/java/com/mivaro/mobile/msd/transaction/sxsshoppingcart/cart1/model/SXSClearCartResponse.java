package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 清空购物车的应答
 */
public class SXSClearCartResponse implements Serializable {

    private SXSShowCartHeadInfoResponse cartHeadInfo;
    private List<SXSShowErrorInfosResponse> errorInfos;

    public SXSShowCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SXSShowCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<SXSShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<SXSShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
