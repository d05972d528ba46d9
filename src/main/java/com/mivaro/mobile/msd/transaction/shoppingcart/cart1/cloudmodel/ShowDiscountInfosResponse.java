/*
 * Groups one promotion's detail with the commodity lines it covers, as a serializable bean that
 * stores both references unchanged.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情以及单元
 **/
public class ShowDiscountInfosResponse implements Serializable {

    /**
     * 活动详情单元
     */
    private ShowDiscountDetailInfoResponse discountDetailInfo;

    /**
     * Line entries tied to this promotion; null until set, and the setter keeps the caller's list
     * rather than a copy.
     */
    private List<CmmdtyLineInfos> cmmdtyLineInfos;

    public ShowDiscountDetailInfoResponse getDiscountDetailInfo() {
        return discountDetailInfo;
    }

    public void setDiscountDetailInfo(ShowDiscountDetailInfoResponse discountDetailInfo) {
        this.discountDetailInfo = discountDetailInfo;
    }

    public List<CmmdtyLineInfos> getCmmdtyLineInfos() {
        return cmmdtyLineInfos;
    }

    public void setCmmdtyLineInfos(List<CmmdtyLineInfos> cmmdtyLineInfos) {
        this.cmmdtyLineInfos = cmmdtyLineInfos;
    }
}
