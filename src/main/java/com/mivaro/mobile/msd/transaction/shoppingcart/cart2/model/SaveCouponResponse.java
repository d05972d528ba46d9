/*
 * Groups a head info, an amount info and lists of errors and used coupons, and derives a success
 * flag and the first error from them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class SaveCouponResponse implements Serializable {
    public SaveHeadInfo cartHeadInfo;
    public QueryCartHeadInfoResponse cartAmountInfo;
    public List<Cart2ErrorInfo> errorInfos;
    public List<QueryCartCouponUseInfos> usedCouponInfos;

    /**
     * Returns false when cartHeadInfo is null. Otherwise it delegates to SaveHeadInfo.isSuccess,
     * which is true only for the exact string "Y".
     */
    public boolean isSuccess() {
        return cartHeadInfo == null ? false : cartHeadInfo.isSuccess();
    }

    public SaveHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SaveHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public QueryCartHeadInfoResponse getCartAmountInfo() {
        return cartAmountInfo;
    }

    public void setCartAmountInfo(QueryCartHeadInfoResponse cartAmountInfo) {
        this.cartAmountInfo = cartAmountInfo;
    }

    public List<Cart2ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<Cart2ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<QueryCartCouponUseInfos> getUsedCouponInfos() {
        return usedCouponInfos;
    }

    public void setUsedCouponInfos(List<QueryCartCouponUseInfos> usedCouponInfos) {
        this.usedCouponInfos = usedCouponInfos;
    }

    /**
     * Only the first entry is used, and a null or empty list gives null. For errors [A, B] this
     * returns A.
     */
    public Cart2ErrorInfo getErrorInfo() {
        return errorInfos != null && errorInfos.size() > 0 ? errorInfos.get(0) : null;
    }

    /**
     * Returns "" when there are no errors. Otherwise it returns the first entry's errorMessage
     * unchanged, which can itself be null.
     */
    public String getErrorMessage() {
        return errorInfos != null && errorInfos.size() > 0 ? errorInfos.get(0).errorMessage : "";
    }
}
