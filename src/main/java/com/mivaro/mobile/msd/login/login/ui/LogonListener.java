package com.mivaro.mobile.msd.login.login.ui;

/** The logon page's answer to its view: a sign-in closes the page, a cancel goes back. */
class LogonListener implements LogonViewListener {

    private final LogonActivity activity;

    LogonListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogonSuccess() {
        activity.loginSuccess();
    }

    @Override
    public void onLogonCancel() {
        activity.backRecycle();
    }
}
