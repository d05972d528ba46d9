/*
 * Click listener fixed to one tab index at construction; any click moves the activity's viewPager
 * to that page, whichever view was clicked.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
    final EvaluatePagerViewActivity activity;

    private int tabIndex = 0;

    public PagerTabClickListener(EvaluatePagerViewActivity activity, int index){
        super();
        this.activity = activity;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View arg0) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
