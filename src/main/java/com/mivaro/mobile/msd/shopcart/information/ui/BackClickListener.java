package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

/** The cart page's back button. */
class BackClickListener implements View.OnClickListener {

    private final ShoppingCartActivity activity;

    BackClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
