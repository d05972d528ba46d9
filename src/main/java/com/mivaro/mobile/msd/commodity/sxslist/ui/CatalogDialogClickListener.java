/*
 * Click handler that asks the given search-result activity to open its catalog dialog;
 * RetryClickListener makes the same openCatalogDialog call.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.view.View;

class CatalogDialogClickListener
        implements android.view.View.OnClickListener {
    final SXSCategorySearchResultActivity activity;

    CatalogDialogClickListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.openCatalogDialog();
    }
}
