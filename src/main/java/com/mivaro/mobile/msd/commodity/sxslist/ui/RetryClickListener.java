/*
 * Click handler that reopens the catalog dialog through openCatalogDialog, the same call
 * CatalogDialogClickListener makes, rather than reloading anything itself.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

class RetryClickListener
        implements android.view.View.OnClickListener {
    final SXSCategorySearchResultActivity activity;

    RetryClickListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.openCatalogDialog();
    }
}
