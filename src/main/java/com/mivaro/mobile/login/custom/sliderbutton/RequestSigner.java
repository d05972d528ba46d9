package com.mivaro.mobile.login.custom.sliderbutton;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Signs one slide: the app code from the layout, the device, the app package and the time,
 * joined by "|". The server checks this sign and decrypts the trail with a key derived from it.
 */
class RequestSigner {
    private final String appCode;
    private final Context context;

    RequestSigner(String appCode, Context context) {
        this.appCode = appCode;
        this.context = context;
    }

    String sign() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return appCode + "|" + androidId + "|" + Build.MODEL + "|" + context.getPackageName() + "|"
                + System.currentTimeMillis();
    }
}
