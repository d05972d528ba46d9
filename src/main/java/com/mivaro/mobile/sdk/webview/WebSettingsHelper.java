package com.mivaro.mobile.sdk.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

/** Settings that exist from Jelly Bean on. */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class WebSettingsHelper {

    static void apply(WebSettings settings) {
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);
    }
}
