/*
 * Creates URLs and opens HTTP connections, optionally through a proxy. Checked exceptions are
 * caught and logged, and null is returned instead, so callers must null-check each result before
 * use.
 */
package com.mivaro.mobile.sdk.statistics;

import com.mivaro.mobile.sdk.logger.LogX;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class HttpUrlConnectionUtils {

    /**
     * A malformed string, for example one with no scheme, yields null after logging rather than an
     * exception.
     */
    public static URL buildURL(String url) {
        URL mUrl = null;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            LogX.je("HttpUrlConnectionUtils buildURL", e);
        }
        return mUrl;
    }

    public static HttpURLConnection openConnection(URL url) {
        URLConnection urlConnection = null;
        try {
            // Opening does not connect yet; the network work happens later, when the caller sends
            // or reads.
            urlConnection = url.openConnection();
        } catch (IOException e) {
            LogX.je("HttpUrlConnectionUtils openConnection", e);
        }
        return (HttpURLConnection) urlConnection;
    }

    public static HttpURLConnection openConnection(URL url, Proxy proxy) {
        URLConnection urlConnection = null;
        try {
            urlConnection = url.openConnection(proxy);
        } catch (IOException e) {
            LogX.je("HttpUrlConnectionUtils openConnection", e);
        }
        return (HttpURLConnection) urlConnection;
    }
}
