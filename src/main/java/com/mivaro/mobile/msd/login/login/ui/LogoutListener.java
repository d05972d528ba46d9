package com.mivaro.mobile.msd.login.login.ui;

/** Told when a logout has gone through. */
public interface LogoutListener {
    void onLogout(boolean success);
}
