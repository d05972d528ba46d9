/*
 * Wraps the server reply to an add-to-cart call: a WMAddCartHeadInfoResponse header with the
 * success flag and totals, and a list of WMAddErrorInfosResponse entries. Either one may be null,
 * since nothing here gives them a default.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新增购物车的整体实体类
 */
public class WMAddCartResponse  implements Serializable {

    private WMAddCartHeadInfoResponse cartHeadInfo;
    private List<WMAddErrorInfosResponse> errorInfos;

    public WMAddCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMAddCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMAddErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMAddErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
