/*
 * Serializable response model that pairs one InstallCartHeadInfo with a list of
 * InstallDeliveryAndInstallInfos entries. Both are stored by reference and returned as set, and
 * either can be null when absent.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class Cart2CloudInstallResponse implements Serializable {
    private InstallCartHeadInfo cartHeadInfo;
    /**
     * May be null or empty, so callers check it before iterating.
     */
    private List<InstallDeliveryAndInstallInfos> deliveryAndInstallInfos;

    public InstallCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(InstallCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<InstallDeliveryAndInstallInfos> getDeliveryAndInstallInfos() {
        return deliveryAndInstallInfos;
    }

    public void setDeliveryAndInstallInfos(List<InstallDeliveryAndInstallInfos> deliveryAndInstallInfos) {
        this.deliveryAndInstallInfos = deliveryAndInstallInfos;
    }
}
