package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

/** "Confirm" of the delete dialog of the address-change page: the address at the position goes. */
class DeleteConfirmListener implements View.OnClickListener {

    private final ReceiveAddrChangeListActivity activity;
    private final int position;

    DeleteConfirmListener(ReceiveAddrChangeListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position < activity.addressList.size()) {
            activity.defaultAddress = activity.addressList.get(position);
            activity.displayInnerLoadView();
            activity.addressOperation.delete(activity.defaultAddress);
        }
    }
}
