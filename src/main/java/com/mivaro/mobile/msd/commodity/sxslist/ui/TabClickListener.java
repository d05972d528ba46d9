/*
 * Tab click handler that toggles the expand panel, moves the indicator to the tapped index, then
 * selects that catalog.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

import com.mivaro.mobile.msd.commodity.sxslist.listener.ItemClickListener;

class TabClickListener
        implements ItemClickListener {
    final SXSCategorySearchResultActivity activity;

    TabClickListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onTabClick(View view, int i) {
        activity.toggleExpandPanel();
        // Setting the indicator to i as well as calling selectCatalog(i) keeps the indicator and
        // the selected catalog on the same index.
        activity.indicatorView.setCurrentItem(i);
        activity.selectCatalog(i);
    }
}
