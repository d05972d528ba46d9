/*
 * Serializable parameter object pairing one WMShowCartHeadInfo with a list of
 * WMUpdateOperationInfo entries, each set and read through plain accessors with no checks.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class WMUpdateCartParamModel implements Serializable {
    private WMShowCartHeadInfo cartHeadInfo;
    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show
     * through the getter; null and empty lists are stored as given.
     */
    private List<WMUpdateOperationInfo> operationInfos;

    public WMShowCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMShowCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMUpdateOperationInfo> getOperationInfos() {
        return operationInfos;
    }

    public void setOperationInfos(List<WMUpdateOperationInfo> operationInfos) {
        this.operationInfos = operationInfos;
    }
}
