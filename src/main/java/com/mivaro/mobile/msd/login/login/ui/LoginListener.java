package com.mivaro.mobile.msd.login.login.ui;

/** Told how a sign-in that Login ran ended. */
public interface LoginListener {
    void onLoginSuccess();

    void onLoginFailed(String errorMessage);
}
