/*
 * Forwards each selected page index from the view pager to the owning EvaluateTabsView's
 * selectPage, while the scroll and scroll-state callbacks stay empty.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final EvaluateTabsView owner;

    TabPageChangeListener(EvaluateTabsView owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        owner.selectPage(arg0);
    }
}
