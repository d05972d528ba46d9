package com.mivaro.epa_plugin.assets;

import android.webkit.WebView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * 我的账单: the wallet's bill list page, loaded with the wallet session's cookies.
 */
public class MyBillsActivity extends EPAPluginH5BaseActivity {

    @Override
    protected String getSyncCookie() {
        return ConfigNetwork.getInstance().getBillListUrl();
    }

    @Override
    protected void onWebViewReady() {
        setBarTitle(getString(R.string.epa_page_my_bills));
        CookieSyncUtil.syncCookie(activity, getSyncCookie());
        webView.loadUrl(getSyncCookie());
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
