package com.mivaro.mobile.msd.member.info.coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the coupon type (online or store) chosen on the coupons screen and tells the registered
 * coupon lists when it changes.
 */
public class CouponTypeRegistry {

    private static CouponTypeRegistry instance;

    private final List<OnCouponTabListener> listeners = new ArrayList<OnCouponTabListener>();

    private int couponType;

    private CouponTypeRegistry() {
    }

    public static synchronized CouponTypeRegistry getInstance() {
        if (instance == null) {
            instance = new CouponTypeRegistry();
        }
        return instance;
    }

    public void register(OnCouponTabListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(OnCouponTabListener listener) {
        listeners.remove(listener);
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * Stores the type and tells every registered list.
     */
    public void setCouponType(int couponType) {
        this.couponType = couponType;
        for (OnCouponTabListener listener : new ArrayList<OnCouponTabListener>(listeners)) {
            listener.onTabSelected(couponType);
        }
    }
}
