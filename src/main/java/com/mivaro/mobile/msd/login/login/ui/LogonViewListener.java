package com.mivaro.mobile.msd.login.login.ui;

/** What the logon view asks of its page. */
public interface LogonViewListener {
    /** The user has signed in. */
    void onLogonSuccess();

    /** The user left the logon without signing in. */
    void onLogonCancel();
}
