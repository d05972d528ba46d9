package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What the app's trace tool does for the SDK: open traced connections, load traced pages, record
 * custom data.
 */
public interface StatisticsInstrumentation {

    void loadUrl(WebView webView, String url);

    HttpURLConnection openConnection(URL url) throws IOException;

    void setCustomData(String parameter, String url, Object times, boolean isSuccess);
}
