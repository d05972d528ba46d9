/*
 * Click listener whose handler does nothing: it keeps a fragment reference, but a tap on its view
 * has no effect.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
    }

    EmptyClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
