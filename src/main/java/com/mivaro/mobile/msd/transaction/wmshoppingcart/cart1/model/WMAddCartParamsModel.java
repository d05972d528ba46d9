/*
 * Bundles one add-to-cart request: a WMAddCartHeadInfo header and the list of WMCmmdtyInfos items
 * to add. Both references start null and are stored as passed, so the list a caller sets is the
 * same list it later reads back.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新增购物车的参数实体类
 */
public class WMAddCartParamsModel implements Serializable {

    private WMAddCartHeadInfo cartHeadInfo;
    private List<WMCmmdtyInfos> cmmdtyInfos;

    public WMAddCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMAddCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMCmmdtyInfos> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<WMCmmdtyInfos> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }
}
