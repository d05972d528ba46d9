package com.mivaro.epa_plugin.facepay.activity;

import android.net.Uri;
import android.webkit.WebView;

import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * 开通刷脸支付: the wallet's face pay page for the store whose code was scanned (extras
 * "store_code" and "tunnel_date").
 */
public class OpenFacePayActivity extends EPAPluginH5BaseActivity {

    @Override
    protected String getSyncCookie() {
        return Uri.parse(ConfigNetwork.getInstance().getOpenFacePayIndexUrl()).buildUpon()
                .appendQueryParameter("storeCode", getIntent().getStringExtra("store_code"))
                .appendQueryParameter("tunnelData", getIntent().getStringExtra("tunnel_date"))
                .build().toString();
    }

    @Override
    protected void onWebViewReady() {
        String url = getSyncCookie();
        CookieSyncUtil.syncCookie(activity, url);
        webView.loadUrl(url);
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
