package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 合并临时购物车的应答
 */
public class MergeCartResponse implements Serializable {

    private ShowCartHeadInfoResponse cartHeadInfo;
    private List<ShowErrorInfosResponse> errorInfos;

    public ShowCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(ShowCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<ShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
