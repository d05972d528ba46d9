package com.mivaro.mobile.paysdk.kernel.wap;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Hands the session the auth page set over to the advanced auth once the page is done.
 */
class NewAuthWebViewClient extends AuthPageClient {
    private final NewAuthWapActivity activity;

    NewAuthWebViewClient(NewAuthWapActivity activity) {
        super(activity, activity.wapLayout, activity.titleView);
        this.activity = activity;
    }

    @Override
    void onAuthPageDone(WebView view, String url) {
        activity.onAuthFinished(CookieManager.getInstance().getCookie(url));
    }
}
