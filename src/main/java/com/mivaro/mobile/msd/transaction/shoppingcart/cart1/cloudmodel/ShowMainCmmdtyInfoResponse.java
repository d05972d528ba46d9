/*
 * Serializable holder for one ShowMainCmmdtyDetailInfoResponse. The field starts null and the
 * getter returns whatever object the setter last stored, unchanged.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class ShowMainCmmdtyInfoResponse implements Serializable {

    private ShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo;

    public ShowMainCmmdtyDetailInfoResponse getMainCmmdtyDetailInfo() {
        return mainCmmdtyDetailInfo;
    }

    public void setMainCmmdtyDetailInfo(ShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo) {
        this.mainCmmdtyDetailInfo = mainCmmdtyDetailInfo;
    }

}
