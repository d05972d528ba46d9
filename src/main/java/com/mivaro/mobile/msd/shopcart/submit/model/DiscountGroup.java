/*
 * Collects coupons under a kind code and builds a display label from that code plus the coupon
 * count.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscountGroup extends Cart2BaseModel {

    public String kind = "";

    public static final String TYPE_VOUCHERCODE = "VOUCHERCODE";

    public List<DiscountCoupon> coupons = new ArrayList<>();

    public DiscountGroup(boolean flag) {
    }

    /**
     * Returns null instead of throwing for an out-of-range index, including a negative one.
     */
    public DiscountCoupon getCoupons(int index) {
        DiscountCoupon coupon = null;
        try {
            coupon = coupons.get(index);
        } catch (IndexOutOfBoundsException e) {
        }
        return coupon;
    }

    /**
     * An empty kind maps to the unusable-coupon label, and a kind matching no branch yields an
     * empty name.
     */
    private String getKindName() {
        String name = "";
        if (TextUtils.isEmpty(kind)) {
            name = "不可使用券";
        } else if ("0".equals(kind)) {
            name = "云券";
        } else if ("1".equals(kind)) {
            name = "易券";
        } else if ("5".equals(kind)) {
            name = "运费券";
        } else if ("6".equals(kind)) {
            name = "无敌券";
        } else if (TYPE_VOUCHERCODE.equals(kind)) {   //优惠券
            name = "优惠券";
        }
        return name;
    }

    public String getText() {
        // Appends the count only when coupons exist; kind "5" with three coupons gives the
        // freight-coupon name followed by "(3)".
        return coupons.isEmpty() ? getKindName() : getKindName() + "(" + coupons.size() + ")";
    }
}
