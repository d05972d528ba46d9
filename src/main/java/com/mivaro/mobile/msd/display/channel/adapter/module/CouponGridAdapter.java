package com.mivaro.mobile.msd.display.channel.adapter.module;

import android.content.Context;

import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.display.channel.bean.CouponContent;

import java.util.List;

/**
 * A coupon floor of a coupon group: its coupons side by side, without click statistics.
 */
public class CouponGridAdapter extends CouponFloorAdapter {

    public CouponGridAdapter(Context context, LayoutHelper layoutHelper, int floorType, String floorKey,
                             List<CouponContent> coupons) {
        super(context, layoutHelper, floorType, floorKey, coupons, 0);
    }
}
