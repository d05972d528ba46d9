/*
 * Syncs cookies for the configured crowd-funding page and loads it under a fixed title.
 */
package com.mivaro.epa_plugin.h5;

import android.webkit.WebView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * @类描述：我的众筹activity
 */

public class MyCrowdFundActivity extends EPAPluginH5BaseActivity {
    @Override
    protected String getSyncCookie() {
        // The URL is logged each time this method runs; onWebViewReady calls it twice, so it is
        // logged twice.
        String url = ConfigNetwork.getInstance().getZcMyRaiseUrl();
        Logger.debug("url", url);
        return url;
    }

    @Override
    protected void onWebViewReady() {
        setBarTitle(getString(R.string.snpage00012));
        CookieSyncUtil.syncCookie(activity, getSyncCookie());
        webView.loadUrl(getSyncCookie());
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        // Returns false without loading the URL itself, unlike the activities in this package that
        // reload it in their own WebView.
        return false;
    }
}
