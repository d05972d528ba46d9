package com.mivaro.net;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Builds the HttpClient the upload code uses: 10 s to connect, 20 s to read.
 */
public final class HttpClientHelper {

    private HttpClientHelper() {
    }

    public static HttpClient newHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        return new DefaultHttpClient(params);
    }
}
