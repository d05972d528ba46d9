package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 商品详情（商品块）
 */
public class SXSShowCmmdtyInfosResponse implements Serializable {

    /**
     * 主销售属性
     */
    private SXSShowMainCmmdtyInfoResponse mainCmmdtyInfo;
    /**
     * Set by the cart adapter: true for the first entry of the invalid goods block.
     */
    private boolean unNormal;

    public SXSShowMainCmmdtyInfoResponse getMainCmmdtyInfo() {
        return mainCmmdtyInfo;
    }

    public void setMainCmmdtyInfo(SXSShowMainCmmdtyInfoResponse mainCmmdtyInfo) {
        this.mainCmmdtyInfo = mainCmmdtyInfo;
    }

    public boolean isUnNormal() {
        return unNormal;
    }

    public void setUnNormal(boolean unNormal) {
        this.unNormal = unNormal;
    }
}
