package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

import com.mivaro.mobile.msd.view.component.ActivityLoadHelper;

/** Loads the address list again after a failure. */
class RetryClickListener implements ActivityLoadHelper {

    private final ReceiveAddrChangeListActivity activity;

    RetryClickListener(ReceiveAddrChangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retryAgain(View view) {
        activity.displayInnerLoadView();
        activity.addressListLoader.load();
    }
}
