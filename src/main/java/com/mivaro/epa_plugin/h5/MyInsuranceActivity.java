/*
 * Syncs cookies for the configured my-insurance page, sets the title and loads the page.
 */
package com.mivaro.epa_plugin.h5;

import android.webkit.WebView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * @类描述：我的保险的WebView
 */
public class MyInsuranceActivity extends EPAPluginH5BaseActivity {

    @Override
    protected String getSyncCookie() {
        String url = ConfigNetwork.getInstance().getMyInstUrl();
        Logger.debug("url", url);
        return url;
    }

    @Override
    protected void onWebViewReady() {
        // The cookie sync comes before the load so the page request carries the synced cookies.
        CookieSyncUtil.syncCookie(activity, getSyncCookie());
        setBarTitle(getString(R.string.snpage00013));
        webView.loadUrl(getSyncCookie());
    }


    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        // Returns false and does not load the URL itself.
        return false;
    }

}
