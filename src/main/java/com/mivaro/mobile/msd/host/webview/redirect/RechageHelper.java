/*
 * Consumes any URL containing the recharge center redirect marker, and only hides the web view's
 * loading view; other URLs return false so the web view loads them.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.webkit.WebView;

import com.mivaro.mobile.msd.host.webview.BusyWebView;

/**
 * 充值跳转
 */
public class RechageHelper extends UrlRedirectHelper {
    private static String MOBILE_RECHARGE_CENTER = "suningredirect:rechargecenter";

    public RechageHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        String[] array = url.split(":");
        boolean result = false;
        if (url.contains(MOBILE_RECHARGE_CENTER)) {
            result = true;
            mBusyWebView.hideLoadView();
        }
        return result;
    }
}
