package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.widget.CompoundButton;

/** Registering needs the agreement ticked: the button follows the tick. */
class RegisterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final MergeAndRegisterActivity activity;

    RegisterCheckedChangeListener(MergeAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitButton.setEnabled(isChecked);
    }
}
