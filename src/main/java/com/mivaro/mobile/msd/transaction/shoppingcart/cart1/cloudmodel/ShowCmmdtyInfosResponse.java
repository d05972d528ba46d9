/*
 * Carries one cart commodity block as a serializable pair of a head-info part and a
 * main-sales-attribute part; it only stores and returns the two references, with no checks, so
 * either may be null until its setter runs.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

/**
 * 商品详情（商品块）
 **/
public class ShowCmmdtyInfosResponse implements Serializable {
    /**
     * 购物车商品明细头信息
     */
    private ShowCmmdtyHeadInfoResponse cmmdtyHeadInfo;

    /**
     * 主销售属性
     */
    private ShowMainCmmdtyInfoResponse mainCmmdtyInfo;


    public ShowCmmdtyHeadInfoResponse getCmmdtyHeadInfo() {
        return cmmdtyHeadInfo;
    }

    public void setCmmdtyHeadInfo(ShowCmmdtyHeadInfoResponse cmmdtyHeadInfo) {
        this.cmmdtyHeadInfo = cmmdtyHeadInfo;
    }

    public ShowMainCmmdtyInfoResponse getMainCmmdtyInfo() {
        return mainCmmdtyInfo;
    }

    public void setMainCmmdtyInfo(ShowMainCmmdtyInfoResponse mainCmmdtyInfo) {
        this.mainCmmdtyInfo = mainCmmdtyInfo;
    }
}
