/*
 * Builds Apache HttpClient instances for the cashier network layer. createHttpClient registers
 * plain sockets for "http" and EasySSLSocketFactory for "https" on port 443, then applies
 * connection, redirect, cookie and proxy parameters and wraps them in a thread-safe connection
 * manager. setParams reads the device APN again for an existing client, so its default proxy
 * follows the current network. Both methods need CashierApplication.getInstance() to return a live
 * application when they run.
 */
package com.mivaro.mobile.paysdk.core.net.util;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.util.DeviceUtils2;

import org.apache.http.HttpHost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class CashierHttpClient {
    public CashierHttpClient() {
    }

    public static final DefaultHttpClient createHttpClient() {
        SchemeRegistry schReg = new SchemeRegistry();
        PlainSocketFactory s = PlainSocketFactory.getSocketFactory();
        schReg.register(new Scheme("http", s, '\u0050'));
        schReg.register(new Scheme("https", new EasySSLSocketFactory(), 443));
        // createHttpParams supplies the base parameter set, and the settings below go onto that
        // same object. They must be applied before it is passed to the connection manager and the
        // client.
        HttpParams params = createHttpParams();
        HttpClientParams.setRedirecting(params, true);
        HttpClientParams.setCookiePolicy(params, "compatibility");
        // Turning off Expect: 100-continue sends request bodies together with the headers, instead
        // of waiting for an interim server reply.
        HttpProtocolParams.setUseExpectContinue(params, false);
        // A non-empty APN result routes every request through that host as a proxy on port 80. An
        // empty or null result sets the proxy parameter to null, so connections go direct.
        String apnType = DeviceUtils2.getApnType(CashierApplication.getInstance().getBaseContext());
        if(!TextUtils.isEmpty(apnType)) {
            params.setParameter("http.route.default-proxy", new HttpHost(apnType, 80));
        } else {
            params.setParameter("http.route.default-proxy", null);
        }

        // The thread-safe manager lets one returned client be shared by several threads; the
        // manager and the client read the same params object.
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schReg);
        return new DefaultHttpClient(connManager, params);
    }

    /**
     * Changes the given client's own parameters in place and returns the same instance. A client
     * can therefore follow network changes without rebuilding its scheme registry or connection
     * manager.
     */
    public static final DefaultHttpClient setParams(DefaultHttpClient httpclient) {
        HttpParams params = httpclient.getParams();
        String apnType = DeviceUtils2.getApnType(CashierApplication.getInstance());
        if(!TextUtils.isEmpty(apnType)) {
            params.setParameter("http.route.default-proxy", new HttpHost(apnType, 80));
        } else {
            params.setParameter("http.route.default-proxy", null);
        }

        httpclient.setParams(params);
        return httpclient;
    }

    /**
     * Stale checking is off, so pooled connections are not probed before reuse, and the socket
     * buffer is fixed at 8192 bytes.
     */
    private static final HttpParams createHttpParams() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        return params;
    }
}
