package com.mivaro.mobile.msd.host.setting.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The logon page's answer (285 signed in): the action that needed the sign-in runs.
 */
class LoginResultListener extends Handler {

    private final SettingActivity activity;
    private final int action;

    LoginResultListener(SettingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 285) {
            activity.dispatchAction(action);
        }
    }
}
