package com.mivaro.mobile.msd.shopcart.information.ui;

import android.widget.CompoundButton;

/** The address row's "save this address" box. */
class AddressCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final Cart1Adapter adapter;

    AddressCheckedListener(Cart1Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.mAddressInfo != null) {
            adapter.mAddressInfo.setIsSaveAddress(isChecked);
        }
    }
}
