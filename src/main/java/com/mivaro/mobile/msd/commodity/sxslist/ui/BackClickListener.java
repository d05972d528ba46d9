/*
 * Click handler that closes the search-result activity it was built with by calling finish on it,
 * keeping no other state.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

class BackClickListener
        implements View.OnClickListener {
    final SXSCategorySearchResultActivity activity;

    BackClickListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
