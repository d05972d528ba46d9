/*
 * Shows a download-guide web page under a fixed title. It syncs cookies for the configured event
 * URL and then loads that URL. The title bar's back button and the system back key both finish the
 * activity instead of going back through the page history.
 */
package com.mivaro.epa_plugin.h5;

import android.view.View;
import android.webkit.WebView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * @类描述：app下载指导
 */

public class EpaLoadGuidActivity extends EPAPluginH5BaseActivity {
    @Override
    protected String getSyncCookie() {
        return ConfigNetwork.getInstance().getEventUrl();
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return false;
    }

    @Override
    protected void onWebViewReady() {
        // The resource title is set first and then replaced by the literal title.
        // onPageLoadFinished puts the literal title back after every page, so a page title never
        // shows.
        setBarTitle(getString(R.string.snpage00022));
        titleBar.setTitle("下载星河财富");
        titleBar.setCloseVisibility(View.VISIBLE);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Cookies are synced for the URL before it is loaded, so the first request already carries
        // them.
        CookieSyncUtil.syncCookie(activity, getSyncCookie());
        webView.loadUrl(getSyncCookie());
    }

    @Override
    protected void onPageLoadFinished() {
        titleBar.setTitle("下载星河财富");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
