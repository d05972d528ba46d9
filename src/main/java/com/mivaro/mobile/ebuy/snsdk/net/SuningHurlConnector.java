package com.mivaro.mobile.ebuy.snsdk.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Lets the app open the connections that the caller's requests use (for tracing, HTTP DNS).
 */
public interface SuningHurlConnector {
    /**
     * If this returns null, the default connection logic is used.
     */
    HttpURLConnection createConnection(final URL url) throws IOException;

    /**
     * The builder of the OkHttp 3 client used while ok3 is enabled; null for a plain one.
     */
    OkHttpClient.Builder createOk3Builder();

    /**
     * The call for one request of the OkHttp 3 client; null for client.newCall(request).
     */
    Call createOkCall(OkHttpClient client, Request request);
}
