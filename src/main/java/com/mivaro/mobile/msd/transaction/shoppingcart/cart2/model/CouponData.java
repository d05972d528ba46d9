package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import java.io.Serializable;
import java.util.List;

/**
 * 券列表：可用券、推荐的最优用券
 */
public class CouponData implements Serializable {

    private String sourceSystemNo;
    private List<CouponList> couponList;
    private List<BestCouponList> bestCouponInfoList;
    private List<ErrorInfos> errorInfos;

    public String getSourceSystemNo() {
        return sourceSystemNo;
    }

    public void setSourceSystemNo(String sourceSystemNo) {
        this.sourceSystemNo = sourceSystemNo;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponList> couponList) {
        this.couponList = couponList;
    }

    public List<BestCouponList> getBestCouponInfoList() {
        return bestCouponInfoList;
    }

    public void setBestCouponInfoList(List<BestCouponList> bestCouponInfoList) {
        this.bestCouponInfoList = bestCouponInfoList;
    }

    public List<ErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }

    /**
     * Counts the coupons that can be used (usefulFlag "1"). A missing list gives 0.
     */
    public int getAvailSize() {
        int count = 0;
        if (couponList != null) {
            for (CouponList coupon : couponList) {
                if (coupon != null && coupon.isUseable()) {
                    count++;
                }
            }
        }
        return count;
    }
}
