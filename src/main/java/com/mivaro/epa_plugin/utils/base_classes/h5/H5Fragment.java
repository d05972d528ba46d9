package com.mivaro.epa_plugin.utils.base_classes.h5;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.epa_plugin.utils.CookieSyncUtil;

/**
 * A wallet web page as a tab of the wallet home: argument "url", loaded with the wallet
 * session's cookies; "title" a fixed title, "backicon_gone" without the back button (the first
 * tab), "is_lc" the finance tab, which reloads each time it shows (refresh).
 */
public class H5Fragment extends BaseH5Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton = getArguments() == null || !getArguments().getBoolean("backicon_gone", false);
    }

    @Override
    protected String getCookieString() {
        String url = getArguments() == null ? null : getArguments().getString("url");
        return url == null ? "" : url;
    }

    @Override
    protected void onWebViewReady() {
        String title = getArguments() == null ? null : getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        String url = getCookieString();
        CookieSyncUtil.syncCookie(getActivity(), url);
        webView.loadUrl(url);
    }

    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }
}
