/*
 * Sends the user to login by calling the fragment's gotoLogin when the view is tapped.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.gotoLogin();
    }

    LoginClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
