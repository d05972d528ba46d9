/*
 * Click handler that toggles the activity's expand panel; HeaderClickListener and TabClickListener
 * call the same toggleExpandPanel method.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

class ExpandArrowClickListener
        implements android.view.View.OnClickListener {
    final SXSCategorySearchResultActivity activity;

    ExpandArrowClickListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.toggleExpandPanel();
    }
}
