package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * The promotion of one instalment: the pay mode promotion plus its instalment coupons.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeInstallmentPromotion extends PayModesPromotion implements Serializable {

    private static final long serialVersionUID = 1L;

    private java.util.ArrayList<PayModeCouponInfos> couponInfos;

    public java.util.ArrayList<PayModeCouponInfos> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(java.util.ArrayList<PayModeCouponInfos> couponInfos) {
        this.couponInfos = couponInfos;
    }

}
