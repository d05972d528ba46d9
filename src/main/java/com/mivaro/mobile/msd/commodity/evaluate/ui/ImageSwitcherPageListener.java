/*
 * Page-change listener that calls the image switcher activity's showImageInfo with each newly
 * selected position; the scroll and scroll-state callbacks do nothing.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.support.v4.view.ViewPager;

public class ImageSwitcherPageListener implements ViewPager.OnPageChangeListener {
    final EvaImageSwitcherActivity activity;

    public ImageSwitcherPageListener(EvaImageSwitcherActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showImageInfo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
