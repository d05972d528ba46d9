package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;

/**
 * Loads pages through the app's trace instrumentation.
 */
public final class WebviewStatisticsUtils {

    private WebviewStatisticsUtils() {
    }

    public static void loadUrl(WebView webView, String url) {
        StatisticsHelper.getInstance().loadUrl(webView, url);
    }
}
