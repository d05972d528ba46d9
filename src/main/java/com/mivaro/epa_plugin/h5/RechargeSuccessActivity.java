/*
 * Loads the recharge success page with the "orderInfo" extra appended after "?" as the whole query
 * string. Cookies are synced first for the URL without that query.
 */
package com.mivaro.epa_plugin.h5;

import android.webkit.WebView;

import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * @类描述：充值成功的webview
 */

public class RechargeSuccessActivity extends EPAPluginH5BaseActivity {
    @Override
    protected String getSyncCookie() {
        return ConfigNetwork.getInstance().getSuccessUrl();
    }

    @Override
    protected void onWebViewReady() {
        CookieSyncUtil.syncCookie(activity, getSyncCookie());
        // The extra is appended as it is, so it must already be a complete query such as
        // "a=1&b=2".
        webView.loadUrl(getSyncCookie() + "?" + getIntent().getExtras().getString("orderInfo"));
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
