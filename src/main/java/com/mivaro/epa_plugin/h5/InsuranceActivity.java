/*
 * Loads the configured insurance home page after syncing its cookies. It keeps the back button
 * hidden on every page start by overriding the base hook without calling it.
 */
package com.mivaro.epa_plugin.h5;

import android.view.View;
import android.webkit.WebView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

public class InsuranceActivity extends EPAPluginH5BaseActivity {
    @Override
    protected String getSyncCookie() {
        return ConfigNetwork.getInstance().getIssmHomeUrl();
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }

    @Override
    protected void onWebViewReady() {
        setBarTitle(getString(R.string.snpage00005));
        String url = getSyncCookie();
        // Cookies are synced for the exact URL that is loaded next.
        CookieSyncUtil.syncCookie(activity, url);
        webView.loadUrl(url);
    }

    @Override
    protected void onPageLoadStart(WebView view, String url) {
        // super is not called, so whatever the base hook does on page start is replaced by hiding
        // the back button only.
        titleBar.setBackVisibility(View.GONE);
    }
}
