/*
 * Bundles the parameters for a cart update, holding one head-info object and a list of update
 * operation entries in a Serializable bean with no checks or logic.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 购物车更新传参
 **/
public class SXSUpdateCartParamModel implements Serializable {
    /**
     * 头信息
     */
    private SXSShowCartHeadInfo cartHeadInfo;

    /**
     * 商品信息
     */
   private List<SXSUpdateOperationInfo> operationInfos;

    public SXSShowCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SXSShowCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<SXSUpdateOperationInfo> getOperationInfos() {
        return operationInfos;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getOperationInfos.
     */
    public void setOperationInfos(List<SXSUpdateOperationInfo> operationInfos) {
        this.operationInfos = operationInfos;
    }
}
