package com.mivaro.mobile.msd.login.login.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The answer to a logout: the login state and account are cleared, and the listener is told. */
class LogoutCallback extends Handler {

    private final Login login;

    LogoutCallback(Login login) {
        super(Looper.getMainLooper());
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg) {
        Login.clearLoginInfo();
        if (login.mLogoutListener != null) {
            login.mLogoutListener.onLogout(msg.what == 1);
        }
    }
}
