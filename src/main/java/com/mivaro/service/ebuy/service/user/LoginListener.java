package com.mivaro.service.ebuy.service.user;

/**
 * Told how a login that a screen asked for ended.
 */
public interface LoginListener {

    int SUCCESS = 1;
    int FAILED = 2;
    int CANCEL = 3;

    void onLoginResult(int result);
}
