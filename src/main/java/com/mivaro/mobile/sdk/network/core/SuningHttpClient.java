package com.mivaro.mobile.sdk.network.core;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * The shared http client: thread safe, with the app's user agent, and an optional proxy that is
 * reported through {@link #viaProxy}.
 */
@SuppressWarnings("deprecation")
public class SuningHttpClient extends DefaultHttpClient {

    private static final int TIMEOUT = 30 * 1000;

    /** Whether requests currently go through a proxy. */
    public static volatile boolean viaProxy = false;

    private SuningHttpClient(ClientConnectionManager manager, HttpParams params) {
        super(manager, params);
    }

    public static SuningHttpClient newInstance(String userAgent, int maxConnections) {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpProtocolParams.setUserAgent(params, userAgent);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        ConnManagerParams.setMaxTotalConnections(params, maxConnections);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(maxConnections));

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
        return new SuningHttpClient(manager, params);
    }

    /** Asks the server for a gzip body; the connection unzips it when the reply says so. */
    public static void modifyRequestToAcceptGzipResponse(HttpUriRequest request) {
        request.addHeader("Accept-Encoding", "gzip");
    }

    public void enableProxy(HttpHost proxy) {
        if (proxy == null) {
            disableProxy();
            return;
        }
        getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        viaProxy = true;
    }

    public void disableProxy() {
        getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        viaProxy = false;
    }

    public boolean isViaProxy() {
        return viaProxy;
    }

    public void close() {
        getConnectionManager().shutdown();
    }
}
