package com.mivaro.mobile.ebuy.snsdk.statistics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections through the app's trace instrumentation.
 */
public final class HttpUrlConnectionUtils {

    private HttpUrlConnectionUtils() {
    }

    public static HttpURLConnection openConnection(URL url) throws IOException {
        return StatisticsHelper.getInstance().openConnection(url);
    }
}
