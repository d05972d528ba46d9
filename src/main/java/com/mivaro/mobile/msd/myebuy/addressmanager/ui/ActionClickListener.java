package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.content.Intent;
import android.view.View;

/** The page's buttons: add an address (opens the add page), or confirm the chosen one. */
class ActionClickListener implements View.OnClickListener {

    private final ReceiveAddrChangeListActivity activity;

    ActionClickListener(ReceiveAddrChangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.mivaro.mobile.msd.R.id.get_address_confirm) {
            if (activity.selectedAddress != null) {
                AddressSelection.choose(activity.selectedAddress);
                activity.finish();
            }
            return;
        }
        Intent intent = new Intent(activity, AddAddsActivity.class);
        intent.putExtra("fromPage", activity.fromPage);
        activity.startActivityForResult(intent, 10);
    }
}
