package com.mivaro.mobile.msd.home.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Checks the host names of the web page's https connections as the system does. */
class WebHostnameVerifier implements HostnameVerifier {

    WebHostnameVerifier(BaseWebActivity activity) {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
