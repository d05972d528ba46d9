/*
 * Holds one tab index set at construction; any click moves the owner view's viewPager to that
 * index.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final EvaluateTabsView owner;
    private int tabIndex = 0;

    public TabClickListener(EvaluateTabsView owner, int index){
        super();
        this.owner = owner;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View arg0) {
        owner.viewPager.setCurrentItem(tabIndex);
    }
}
