/*
 * Page-change listener for EvaluatePagerViewActivity: each selection calls selectPage and then
 * scrollToTab with the same index, while scroll and scroll-state events are ignored.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {

    final EvaluatePagerViewActivity activity;

    PagerPageListener(EvaluatePagerViewActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.selectPage(arg0);
        activity.scrollToTab(arg0);
    }
}
