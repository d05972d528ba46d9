/*
 * Wraps one main-commodity detail object for a response in a Serializable bean. The reference is
 * null until setMainCmmdtyDetailInfo is called, and the getter hands back that same reference.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 主商品信息
 */

public class SXSShowMainCmmdtyInfoResponse implements Serializable {

    /**
     * 商品的详细信息
     */
    private SXSShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo;

    public SXSShowMainCmmdtyDetailInfoResponse getMainCmmdtyDetailInfo() {
        return mainCmmdtyDetailInfo;
    }

    public void setMainCmmdtyDetailInfo(SXSShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo) {
        this.mainCmmdtyDetailInfo = mainCmmdtyDetailInfo;
    }
}
