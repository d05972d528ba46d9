package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/** The registration's buttons: register, or send a code to the phone typed. */
class RegisterClickListener implements View.OnClickListener {

    private final MergeAndRegisterActivity activity;

    RegisterClickListener(MergeAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            activity.submitRegister();
        } else if (v.getId() == R.id.btn_reget_code) {
            activity.sendPhoneCode();
        }
    }
}
