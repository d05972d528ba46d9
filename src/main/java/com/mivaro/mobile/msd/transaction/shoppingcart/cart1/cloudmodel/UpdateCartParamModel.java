/*
 * Serializable parameter object that pairs one ShowCartHeadInfo with a list of UpdateOperationInfo
 * entries. Both fields start null until set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;
import java.util.List;

public class UpdateCartParamModel implements Serializable {

    private ShowCartHeadInfo cartHeadInfo;
    private List<UpdateOperationInfo> operationInfos;

    public ShowCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(ShowCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<UpdateOperationInfo> getOperationInfos() {
        return operationInfos;
    }

    /**
     * The setter keeps the given list reference rather than a copy, so later changes to that list
     * show through getOperationInfos.
     */
    public void setOperationInfos(List<UpdateOperationInfo> operationInfos) {
        this.operationInfos = operationInfos;
    }

}
