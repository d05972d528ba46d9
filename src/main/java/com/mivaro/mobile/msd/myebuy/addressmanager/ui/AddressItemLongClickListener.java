package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;
import android.widget.AdapterView;

/** A long press on an address asks whether to delete it. */
class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final ReceiveAddrChangeListActivity activity;

    AddressItemLongClickListener(ReceiveAddrChangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showDeleteDialog(position);
        return true;
    }
}
