package com.mivaro.mobile.msd.login.register.ui;

import android.widget.CompoundButton;

/**
 * The register agreement's box: without it ticked the next button stays off.
 */
class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final Register1Activity mActivity;

    AgreeCheckedListener(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mActivity.agreementAccepted = isChecked;
        mActivity.updateSubmitState();
    }
}
