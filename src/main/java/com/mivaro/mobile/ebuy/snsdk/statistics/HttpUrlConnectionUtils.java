package com.mivaro.mobile.ebuy.snsdk.statistics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens connections through the app's trace instrumentation.
 */
public final class HttpUrlConnectionUtils {

    private HttpUrlConnectionUtils() {
    }

    /**
     * The URL of the text; "//host/..." is taken as https.
     */
    public static URL buildURL(String url) throws MalformedURLException {
        return new URL(url != null && url.startsWith("//") ? "https:" + url : url);
    }

    public static HttpURLConnection openConnection(URL url) throws IOException {
        return StatisticsHelper.getInstance().openConnection(url);
    }
}
