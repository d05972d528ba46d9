/*
 * Carries discount data back to the cart: commodity line entries, one discount detail object and a
 * display flag, held in a Serializable bean with no logic of its own.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 返回的优惠信息
 **/
public class SXSShowDiscountInfosResponse implements Serializable {

    /**
     * 商品行信息列表
     */
    private List<SXSCmmdtyLineInfos> cmmdtyLineInfos;

    /**
     * 优惠详细信息
     */
    private SXSShowDiscountDetailInfoResponse discountDetailInfo;

    /**
     * 是否展示
     */
    private boolean isShow = false;

    public List<SXSCmmdtyLineInfos> getCmmdtyLineInfos() {
        return cmmdtyLineInfos;
    }

    public void setCmmdtyLineInfos(List<SXSCmmdtyLineInfos> cmmdtyLineInfos) {
        this.cmmdtyLineInfos = cmmdtyLineInfos;
    }

    public SXSShowDiscountDetailInfoResponse getDiscountDetailInfo() {
        return discountDetailInfo;
    }

    public void setDiscountDetailInfo(SXSShowDiscountDetailInfoResponse discountDetailInfo) {
        this.discountDetailInfo = discountDetailInfo;
    }

    /**
     * By JavaBeans naming, this getter and setShow expose the flag as the property show. It reads
     * false until setShow(true) is called.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
