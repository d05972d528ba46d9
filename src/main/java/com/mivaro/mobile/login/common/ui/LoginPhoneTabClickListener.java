package com.mivaro.mobile.login.common.ui;

import android.text.TextUtils;
import android.view.View;

class LoginPhoneTabClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneTabClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unconditional form of the LoginPhoneLinkClickListener switch.
        LoginActivity.switchLoginTab(activity, false);
        if (!TextUtils.isEmpty(activity.accountName) && LoginActivity.isValidInput(activity, activity.accountName) && activity.phoneAccountView != null) {
            activity.phoneAccountView.setAccount(activity.accountName);
        }
    }
}
