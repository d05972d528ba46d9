/*
 * Indicator listener that passes the selected page index to the activity's selectCatalog method;
 * the view and the second index argument are ignored.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.OnItemSelectListener;

class PageSelectListener
        implements OnItemSelectListener {
    final SXSCategorySearchResultActivity activity;

    PageSelectListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onPageSelected(View view, int i, int j) {
        activity.selectCatalog(i);
    }
}
