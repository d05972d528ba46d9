/*
 * Wraps a received-coupon model in a SuningEvent subclass so it can be passed as an event.
 */
package com.mivaro.mobile.msd.member.info.coupon;

import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CouponEvent extends SuningEvent {

    /**
     * Only the constructor sets this field, and it may be null.
     */
    private ReceiveCouponModel couponModel;

    public CouponEvent(ReceiveCouponModel couponModel) {
        this.couponModel = couponModel;
    }

    public ReceiveCouponModel getCouponModel() {
        return couponModel;
    }

}
