/*
 * Click handler that toggles the activity's expand panel through toggleExpandPanel, doing the same
 * as ExpandArrowClickListener.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

class HeaderClickListener
        implements android.view.View.OnClickListener {
    final SXSCategorySearchResultActivity activity;

    HeaderClickListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.toggleExpandPanel();
    }
}
