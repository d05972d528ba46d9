package com.mivaro.mobile.msd.login.login.ui;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.msd.login.login.request.UserInfoRequest;

/** Loads the signed-in user's information after a login; the handler keeps it. */
class UserInfoLoader {

    UserInfoLoader(Context context) {
    }

    void load(Handler handler) {
        new UserInfoRequest(handler).sendRequest();
    }
}
