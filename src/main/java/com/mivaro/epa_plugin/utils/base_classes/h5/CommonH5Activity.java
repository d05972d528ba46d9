package com.mivaro.epa_plugin.utils.base_classes.h5;

import android.webkit.WebView;

import com.mivaro.epa_plugin.utils.CookieSyncUtil;

/**
 * A wallet web page: the "url" extra, loaded with the wallet session's cookies unless "cookie"
 * is false. Links the page follows open in the same view.
 */
public class CommonH5Activity extends EPAPluginH5BaseActivity {

    @Override
    protected String getSyncCookie() {
        String url = getIntent().getStringExtra("url");
        return url == null ? "" : url;
    }

    @Override
    protected void onWebViewReady() {
        String url = getSyncCookie();
        if (getIntent().getBooleanExtra("cookie", true)) {
            CookieSyncUtil.syncCookie(activity, url);
        }
        webView.loadUrl(url);
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
