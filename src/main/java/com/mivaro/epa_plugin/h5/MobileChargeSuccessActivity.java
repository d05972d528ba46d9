/*
 * Loads the phone-recharge success page for one order. The order number comes from the "orderId"
 * extra and is passed as the orderNo query parameter, and cookies are synced for the base URL
 * before the load.
 */
package com.mivaro.epa_plugin.h5;

import android.webkit.WebView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

public class MobileChargeSuccessActivity extends EPAPluginH5BaseActivity {

    @Override
    protected String getSyncCookie() {
        return ConfigNetwork.getInstance().getPhoneSuccessUrl();
    }

    @Override
    protected void onWebViewReady() {
        setBarTitle(getString(R.string.snpage00023));
        setSubTitle(getString(R.string.statisticsdata0051));
        CookieSyncUtil.syncCookie(activity, getSyncCookie());
        // Example: with orderId "123" the loaded address is the configured success URL followed by
        // "?orderNo=123". The cookie sync above used the URL without the query.
        webView.loadUrl(getSyncCookie() + "?orderNo=" + getIntent().getExtras().getString("orderId"));
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
