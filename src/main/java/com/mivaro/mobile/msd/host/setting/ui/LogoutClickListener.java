package com.mivaro.mobile.msd.host.setting.ui;

import android.view.View;

import com.mivaro.mobile.msd.login.login.ui.Login;

/**
 * The logout row: the member is signed out and the row goes.
 */
class LogoutClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Login(activity).logout();
        activity.logoutLayout.setVisibility(View.GONE);
    }
}
