/*
 * Serializable group of successful coupon-use details with a source system number. getAllUseAmt
 * totals the used amounts of all details as a double.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.utils.ArithUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class CouponHeader implements Serializable{

    private String sourceSystemNo;
    private List<CouponUsingDetailModel> succeedCouponUsingDetailDtoList;

    public String getSourceSystemNo() {
        return sourceSystemNo;
    }

    public void setSourceSystemNo(String sourceSystemNo) {
        this.sourceSystemNo = sourceSystemNo;
    }

    public List<CouponUsingDetailModel> getSucceedCouponUsingDetailDtoList() {
        return succeedCouponUsingDetailDtoList;
    }

    public void setSucceedCouponUsingDetailDtoList(List<CouponUsingDetailModel> succeedCouponUsingDetailDtoList) {
        this.succeedCouponUsingDetailDtoList = succeedCouponUsingDetailDtoList;
    }

    /**
     * Adds each detail's usedAmount, parsed by StringUtils.parseDoubleByString, using
     * ArithUtil.add. Details with a null or empty amount are skipped, and a null or empty list
     * gives 0. For example, "5.5", "" and "10" give 15.5.
     */
    public double getAllUseAmt() {
        double allUseAmt = 0;
        if (succeedCouponUsingDetailDtoList != null && !succeedCouponUsingDetailDtoList.isEmpty()) {
            for (CouponUsingDetailModel detailModel : succeedCouponUsingDetailDtoList) {
                if (!TextUtils.isEmpty(detailModel.getUsedAmount())) {
                    allUseAmt = ArithUtil.add(allUseAmt, StringUtils.parseDoubleByString(detailModel.getUsedAmount()));
                }
            }
        }
        return allUseAmt;
    }
}
