/*
 * Calls the fragment's openSettings on every tap, sending no statistics event.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class SettingsClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.openSettings();
    }

    SettingsClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
