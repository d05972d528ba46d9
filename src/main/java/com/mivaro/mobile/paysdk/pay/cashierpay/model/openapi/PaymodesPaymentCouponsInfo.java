package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * The payment coupons on a pay mode.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PaymodesPaymentCouponsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private java.util.ArrayList<PayModeMinusCouponInfos> couponsInfo;

    public java.util.ArrayList<PayModeMinusCouponInfos> getCouponsInfo() {
        return couponsInfo;
    }

    public void setCouponsInfo(java.util.ArrayList<PayModeMinusCouponInfos> couponsInfo) {
        this.couponsInfo = couponsInfo;
    }

}
