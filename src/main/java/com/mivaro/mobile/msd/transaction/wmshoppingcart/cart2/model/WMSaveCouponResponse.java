/*
 * Carries the result of saving coupons to the cart: error entries, the coupons now in use, head
 * information and amount information. Success is read from the head info, and the error helpers
 * reduce the error list to its first entry.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class WMSaveCouponResponse  implements Serializable{

    /**
     * 头部错误信息
     */
    public List<WMCart2ErrorInfo> errorInfos;





    /**
     * 使用的现金券信息列表
     */
    public List<WMQueryCartCouponUseInfos> usedCouponInfos;

    /**
     * 头部信息模型
     */
    public WMSaveHeadInfo cartHeadInfo;

    /**
     * 购物车金额信息模型
     */
    public WMQueryCartHeadInfoResponse cartAmountInfo;


    /**
     * Reports failure when no head info is present; otherwise it passes on the head info's own
     * isSuccess result.
     */
    public boolean isSuccess() {
        return cartHeadInfo == null ? false : cartHeadInfo.isSuccess();
    }

    public WMSaveHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMSaveHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMCart2ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMCart2ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<WMQueryCartCouponUseInfos> getUsedCouponInfos() {
        return usedCouponInfos;
    }

    public void setUsedCouponInfos(List<WMQueryCartCouponUseInfos> usedCouponInfos) {
        this.usedCouponInfos = usedCouponInfos;
    }

    public WMQueryCartHeadInfoResponse getCartAmountInfo() {
        return cartAmountInfo;
    }

    public void setCartAmountInfo(WMQueryCartHeadInfoResponse cartAmountInfo) {
        this.cartAmountInfo = cartAmountInfo;
    }

    /**
     * Gives the first error entry, or null when the list is null or empty.
     */
    public WMCart2ErrorInfo getErrorInfo() {
        return (errorInfos != null && errorInfos.size() > 0) ? errorInfos.get(0) : null;
    }

    /**
     * 全局错误信息
     */
    public String getErrorMessage() {
        // Reads the same first entry as getErrorInfo but returns its errorMessage, giving an empty
        // string instead of null when there are no errors.
        return (errorInfos != null && errorInfos.size() > 0) ? errorInfos.get(0).errorMessage : "";
    }

}
