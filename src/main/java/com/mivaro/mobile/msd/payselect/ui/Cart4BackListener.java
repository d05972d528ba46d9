package com.mivaro.mobile.msd.payselect.ui;

import android.view.View;

/** The order result page's back button: closes the page. */
class Cart4BackListener implements View.OnClickListener {

    private final Cart4Activity activity;

    Cart4BackListener(Cart4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
