package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds the app's trace instrumentation; without one, connections and pages are plain.
 */
public class StatisticsHelper {

    private static final StatisticsHelper instance = new StatisticsHelper();

    private StatisticsInstrumentation mInstrumentation;

    public static StatisticsHelper getInstance() {
        return instance;
    }

    public void setInstrumentation(StatisticsInstrumentation instrumentation) {
        mInstrumentation = instrumentation;
    }

    public StatisticsInstrumentation getInstrumentation() {
        return mInstrumentation;
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        return mInstrumentation != null ? mInstrumentation.openConnection(url)
                : (HttpURLConnection) url.openConnection();
    }

    public void loadUrl(WebView webView, String url) {
        if (mInstrumentation != null) {
            mInstrumentation.loadUrl(webView, url);
        } else {
            webView.loadUrl(url);
        }
    }

    public void setCustomData(String parameter, String url, Object times, boolean isSuccess) {
        if (mInstrumentation != null) {
            mInstrumentation.setCustomData(parameter, url, times, isSuccess);
        }
    }
}
