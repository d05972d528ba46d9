/*
 * Forwards each tap to the fragment's onSelectAllChanged; unlike the item-check listener, no
 * statistic is recorded here.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class SelectAllClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.onSelectAllChanged();
    }

    SelectAllClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
