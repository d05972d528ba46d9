/*
 * Consumes URLs whose text before the first colon is callSearchviewcontroller, ignoring case, and
 * passes the field after it to the page launcher. For example, "callSearchviewcontroller:phone"
 * passes "phone", and a URL with no colon field passes an empty string.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.webkit.WebView;

import com.mivaro.mobile.msd.host.pageroute.PageLauncher;
import com.mivaro.mobile.msd.host.webview.BusyWebView;

/**
 * 搜索页面跳转
 */
public class SearchHelper extends UrlRedirectHelper {
    public SearchHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        boolean result = true;
        String[] array = url.split(":");
        // Only the second colon-separated field is passed on, so any text after a further colon is
        // dropped.
        if (array[0].equalsIgnoreCase("callSearchviewcontroller")) {
            //跳转到搜索界面
            new PageLauncher(getActivity()).launch(6, 1023, array.length > 1 ? array[1] : "");
        } else {
            result = false;
        }
        return result;
    }
}
