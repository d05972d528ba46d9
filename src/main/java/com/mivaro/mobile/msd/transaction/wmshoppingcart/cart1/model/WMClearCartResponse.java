package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class WMClearCartResponse implements Serializable {

    private WMShowCartHeadInfoResponse cartHeadInfo;
    private List<WMShowErrorInfosResponse> errorInfos;

    public WMShowCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMShowCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
