package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.view.View;

/** The action button: opens the menu of what to do with the result. */
class StopClickListener implements View.OnClickListener {

    private final NetCheckActivity activity;

    StopClickListener(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
