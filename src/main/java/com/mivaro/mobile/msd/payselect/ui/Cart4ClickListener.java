package com.mivaro.mobile.msd.payselect.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/** The order result page's two links: back to the home tab, or on to the order list. */
class Cart4ClickListener implements View.OnClickListener {

    private final Cart4Activity activity;

    Cart4ClickListener(Cart4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llyt_cart4_home) {
            activity.startTabActivity(0, "home", " msd.tabChanedHome");
            activity.finish();
        } else if (v.getId() == R.id.llyt_cart4_orderlist) {
            activity.openOrderList();
        }
    }
}
