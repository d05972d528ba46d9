package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/** The detailed address: chosen on the address search page of the address's city. */
class DetailAddressClickListener implements View.OnClickListener {

    private final AddAddsActivity activity;

    DetailAddressClickListener(AddAddsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCity == null || activity.currentCity == null) {
            activity.displayToast(R.string.add_msg_city);
        } else {
            activity.startAddressSearch();
        }
    }
}
