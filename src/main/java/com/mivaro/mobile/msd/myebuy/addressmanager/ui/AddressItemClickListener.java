package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.msd.home.model.DefaultAddress;

/** An address of the list: it becomes the delivery address, and the page closes. */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    private final ReceiveAddrChangeListActivity activity;

    AddressItemClickListener(ReceiveAddrChangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof DefaultAddress) {
            activity.selectedAddress = (DefaultAddress) item;
            AddressSelection.choose(activity.selectedAddress);
            activity.setResult(11);
            activity.finish();
        }
    }
}
