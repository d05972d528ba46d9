package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

/** The city row of the address pages: opens the city picker, unless one is already open. */
class CityClickListener implements View.OnClickListener {

    private final AddAddsActivity addActivity;
    private final ReceiveAddrChangeListActivity changeActivity;

    CityClickListener(AddAddsActivity activity) {
        this.addActivity = activity;
        this.changeActivity = null;
    }

    CityClickListener(ReceiveAddrChangeListActivity activity) {
        this.addActivity = null;
        this.changeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (addActivity != null && !addActivity.isLocating) {
            addActivity.requestLocation();
        } else if (changeActivity != null && !changeActivity.isLocating) {
            changeActivity.requestLocation();
        }
    }
}
