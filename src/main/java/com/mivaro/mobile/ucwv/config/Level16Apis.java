/*
 * Holds the API 16 WebSettings call, reached from ConfigManager only after its SDK version check.
 */
package com.mivaro.mobile.ucwv.config;

import android.annotation.TargetApi;

import com.uc.webview.export.WebSettings;

@TargetApi(16)
class Level16Apis {

    private Level16Apis() {}

    static void enableUniversalAccess(WebSettings webSettings) {
        webSettings.setAllowUniversalAccessFromFileURLs(true);
    }
}
