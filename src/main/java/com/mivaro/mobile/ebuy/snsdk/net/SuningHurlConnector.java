package com.mivaro.mobile.ebuy.snsdk.net;

import com.squareup.okhttp.ac;

import java.net.HttpURLConnection;
import java.net.URL;

public interface SuningHurlConnector {
    /**
     * If this returns null, the default connection logic is used.
     */
    HttpURLConnection createConnection(final ac okUrlFactory, final URL url);
}
