/*
 * Click listener bound to one tab index; a click switches the coupon ViewPager to that page,
 * letting any page-change listener react.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    private int tabIndex;
    final WMCart2CloudCouponListActivity activity;

    public TabClickListener(WMCart2CloudCouponListActivity activity, int index) {
        this.activity = activity;
        tabIndex = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }

}
