package com.mivaro.mobile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.module.BaseModule;

/**
 * Navigation of the module pages to the app's main pages: the home page and web pages.
 */
public class PageNavigator {

    /** the web view page (module 11) */
    private static final int PAGE_WEBVIEW = 110001;

    private final Context mContext;

    public PageNavigator(Context context) {
        mContext = context;
    }

    public void gotoHomePage() {
        BaseModule.startHome(mContext);
    }

    /**
     * Opens url in the app's web view; nothing opens for an empty url.
     */
    public void gotoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("adId", url);
        BaseModule.pageRouter(mContext, 0, PAGE_WEBVIEW, bundle);
    }
}
