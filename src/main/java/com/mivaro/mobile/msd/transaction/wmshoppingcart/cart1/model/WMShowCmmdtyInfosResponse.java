/*
 * Pairs a commodity's head information with its main commodity information and an unNormal flag in
 * one serializable holder. The flag is a primitive boolean, so it reads false until setUnNormal is
 * called, while both object references start null.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

public class WMShowCmmdtyInfosResponse implements Serializable {

    private WMShowCmmdtyHeadInfoResponse cmmdtyHeadInfo;
    private WMShowMainCmmdtyInfoResponse mainCmmdtyInfo;
    private boolean unNormal;

    public WMShowCmmdtyHeadInfoResponse getCmmdtyHeadInfo() {
        return cmmdtyHeadInfo;
    }

    public void setCmmdtyHeadInfo(WMShowCmmdtyHeadInfoResponse cmmdtyHeadInfo) {
        this.cmmdtyHeadInfo = cmmdtyHeadInfo;
    }

    public WMShowMainCmmdtyInfoResponse getMainCmmdtyInfo() {
        return mainCmmdtyInfo;
    }

    public void setMainCmmdtyInfo(WMShowMainCmmdtyInfoResponse mainCmmdtyInfo) {
        this.mainCmmdtyInfo = mainCmmdtyInfo;
    }

    public boolean isUnNormal() {
        return unNormal;
    }

    public void setUnNormal(boolean unNormal) {
        this.unNormal = unNormal;
    }
}
