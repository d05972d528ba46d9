package com.mivaro.mobile.msd.home.ui;

import android.view.View;

import com.mivaro.mobile.msd.view.component.ActivityLoadHelper;

/**
 * The reload button of the home page's error view loads the page again.
 */
class ReloadClickListener implements ActivityLoadHelper {

    private final HomeActivity activity;

    ReloadClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retryAgain(View view) {
        activity.loadHomeInfo2();
    }
}
