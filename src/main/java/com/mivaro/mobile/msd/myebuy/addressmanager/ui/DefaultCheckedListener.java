package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.widget.CompoundButton;

/** "Set as default address": its label follows the box. */
class DefaultCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AddAddsActivity activity;

    DefaultCheckedListener(AddAddsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.textDefault.setSelected(isChecked);
    }
}
