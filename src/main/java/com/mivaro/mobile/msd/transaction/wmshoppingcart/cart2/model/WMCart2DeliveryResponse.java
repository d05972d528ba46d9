/*
 * Groups a delivery response's head info, error list and per-item price list. It adds two
 * shortcuts: success, read through the head info, and the first error's message.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class WMCart2DeliveryResponse implements Serializable {
    private WMCart2DeliveryCartHeadInfo cartHeadInfo;
    private List<WMCart2DeliveryErrorInfos> errorInfos;
    private List<WMCart2DeliveryCmmdtyInfos> cmmdtyInfos; // 商品预售信息

    public WMCart2DeliveryCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMCart2DeliveryCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMCart2DeliveryErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMCart2DeliveryErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<WMCart2DeliveryCmmdtyInfos> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<WMCart2DeliveryCmmdtyInfos> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }

    /**
     * A missing head info means failure; otherwise the head info's exact-Y check decides.
     */
    public boolean isSuccess() {
        return cartHeadInfo == null ? false : cartHeadInfo.isSuccess();
    }

    /**
     * Only the first error's message is returned, as stored; a null or empty list gives an empty
     * string.
     */
    public String getErrorMessage() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            return errorInfos.get(0).getErrorMessage();
        }
        return "";
    }

}
