package com.mivaro.mobile.msd.login.login.ui;

/** A page told whether the login it asked for succeeded. */
public interface LoginListener2 {
    void onLoginSuccess();

    void onLoginFailed();
}
