/*
 * Serializable holder that wraps one WMShowMainCmmdtyDetailInfoResponse behind a plain getter and
 * setter pair.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

public class WMShowMainCmmdtyInfoResponse implements Serializable {
    /**
     * Stays null until the setter is called; Java serialization writes it along with this object,
     * so its type must be serializable too.
     */
    private WMShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo;

    public WMShowMainCmmdtyDetailInfoResponse getMainCmmdtyDetailInfo() {
        return mainCmmdtyDetailInfo;
    }

    public void setMainCmmdtyDetailInfo(WMShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo) {
        this.mainCmmdtyDetailInfo = mainCmmdtyDetailInfo;
    }
}
