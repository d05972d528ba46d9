/*
 * Holds a list of commodity line entries together with one discount detail object in a
 * serializable holder.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class WMShowDiscountInfosResponse implements Serializable {

    private List<WMCmmdtyLineInfos> cmmdtyLineInfos;
    private WMShowDiscountDetailInfoResponse discountDetailInfo;

    public List<WMCmmdtyLineInfos> getCmmdtyLineInfos() {
        return cmmdtyLineInfos;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list show
     * through the getter; null is accepted.
     */
    public void setCmmdtyLineInfos(List<WMCmmdtyLineInfos> cmmdtyLineInfos) {
        this.cmmdtyLineInfos = cmmdtyLineInfos;
    }

    public WMShowDiscountDetailInfoResponse getDiscountDetailInfo() {
        return discountDetailInfo;
    }

    public void setDiscountDetailInfo(WMShowDiscountDetailInfoResponse discountDetailInfo) {
        this.discountDetailInfo = discountDetailInfo;
    }
}
