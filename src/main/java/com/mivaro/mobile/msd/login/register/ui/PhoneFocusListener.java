package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * Leaving the phone field checks the next button again.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    private final Register1Activity mActivity;

    PhoneFocusListener(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            mActivity.updateSubmitState();
        }
    }
}
