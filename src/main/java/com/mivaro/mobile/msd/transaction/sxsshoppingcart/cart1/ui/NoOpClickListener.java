/*
 * Click listener with an empty handler, so taps on its view trigger nothing.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
    }

    NoOpClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
