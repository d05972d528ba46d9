package com.mivaro.mobile.msd.login.login.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;

/**
 * The answers of Login's requests: a sign-in (or a still valid session) that succeeded signs the
 * user in; a failed one is reported to the listener; the loaded user information is kept.
 */
class LoginHandler extends Handler {

    static final int MSG_LOGIN_SUCCESS = 1;
    static final int MSG_LOGIN_FAIL = 2;
    static final int MSG_STATUS_LOGGED_IN = 3;
    static final int MSG_STATUS_LOGGED_OUT = 4;
    static final int MSG_USER_INFO = 1010;

    private final Login login;

    LoginHandler(Login login) {
        super(Looper.getMainLooper());
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOGIN_SUCCESS:
            case MSG_STATUS_LOGGED_IN:
                Login.setLogined(true);
                login.rspSuccess();
                break;
            case MSG_LOGIN_FAIL:
                if (login.mLoginListener != null) {
                    login.mLoginListener.onLoginFailed((String) msg.obj);
                }
                break;
            case MSG_STATUS_LOGGED_OUT:
                Login.clearLoginInfo();
                break;
            case MSG_USER_INFO:
                if (msg.obj instanceof UserInfo) {
                    SuningEBuyApplication.getInstance().mUserInfo = (UserInfo) msg.obj;
                }
                break;
            default:
                break;
        }
    }
}
