package com.mivaro.mobile.ebuy.snsdk.net;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * For debug builds only: a trust manager that accepts every server certificate, so test servers
 * with their own certificates can be reached.
 */
public class SuningHttpsTrustManager implements X509TrustManager {

    private static final X509Certificate[] ACCEPTED_ISSUERS = new X509Certificate[]{};

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return ACCEPTED_ISSUERS;
    }

    /**
     * The socket factory of a TLS context with this trust manager; null if none can be made.
     */
    public static SSLSocketFactory getDefaultSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new SuningHttpsTrustManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }
}
