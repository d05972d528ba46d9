/*
 * Reacts to coupon-list page changes by sliding the tab cursor image to the chosen tab and storing
 * the new index on the activity. It then recolors the two tab labels and logs a statistics event
 * for that tab. The distance per tab is computed once, in the constructor, from the activity's
 * cursor offset and half screen width, so both must be set before the listener is built.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WMCart2CloudCouponListActivity activity;
    int cursorStartX;
    int cursorStep;

    public PageChangeListener(WMCart2CloudCouponListActivity activity) {
        this.activity = activity;
        // For example, an offset of 10 and a half width of 360 give 380 pixels per tab.
        cursorStartX = activity.cursorOffset * 2 + activity.halfScreenWidth;
        cursorStep = 2 * cursorStartX;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // The slide starts from the old tab's position, so currentIndex is read before it is
        // overwritten. Going from tab 0 to tab 1 at 380 per tab moves the cursor from 0 to 380.
        Animation animation = new TranslateAnimation(cursorStartX * activity.currentIndex, cursorStartX * index, 0, 0);
        activity.currentIndex = index;
        // Fill-after holds the cursor at its end position once the 300 ms slide finishes.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursorImage.startAnimation(animation);
        // Only indexes 0 and 1 are handled; any other index moves the cursor but changes no color
        // and logs nothing.
        switch (index) {
            case 0:
                activity.availableTab.setTextColor(activity.context.getResources().getColor(R.color.suning_color_xiaoyu));
                activity.unavailableTab.setTextColor(activity.context.getResources().getColor(R.color.suning_color_text_black_sixty));
                activity.statisticsOnClick(StatisticsIds.AVAILABLE_COUPON_TAB);
                break;

            case 1:
                activity.availableTab.setTextColor(activity.context.getResources().getColor(R.color.suning_color_text_black_sixty));
                activity.unavailableTab.setTextColor(activity.context.getResources().getColor(R.color.suning_color_xiaoyu));
                activity.statisticsOnClick(StatisticsIds.UNAVAILABLE_COUPON_TAB);
                break;
        }
    }

}
