/*
 * Volley transport that opens each HttpURLConnection in three steps: the URL is first rewritten by
 * an optional UrlFilter, then an optional SuningHurlConnector is asked for a connection, and
 * HurlStack's own connection is the fallback. No returned connection follows redirects. Building a
 * stack also creates a com.squareup.okhttp client and a cookie manager, installs that manager as
 * the JVM-wide default CookieHandler, and hands both to the package through accessors.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SuningHurlStack extends HurlStack {

    private UrlFilter mUrlFilter;
    private SuningHurlConnector mHurlConnector;
    private OkHttpClient mOkHttpClient;
    private CookieManager mCookieManager;

    public SuningHurlStack() {
        super(null, VolleyLog.DEBUG ? SuningHttpsTrustManager.getDefaultSSLSocketFactory() : null);

        //1.创建okhttp客户端
        OkHttpClient okHttpClient = new OkHttpClient();

        //debug时放宽主机名校验，与调试用的SSLSocketFactory配合
        if(VolleyLog.DEBUG){
            okHttpClient.setHostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }


        mOkHttpClient = okHttpClient;


        //cookie管理中心
        mCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        // Process-wide: each new stack replaces the default handler, so the most recently built
        // manager receives the cookies.
        CookieHandler.setDefault(mCookieManager);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Filtering runs first, so both the connector and the fallback receive the rewritten URL.
        url = filter(mUrlFilter, url);
        HttpURLConnection urlConn = null;
        if (mHurlConnector != null) {
            urlConn = mHurlConnector.createConnection(url);
        }
        // Covers both cases: no connector is set, or the connector returned null.
        if (urlConn == null) {
            urlConn = super.createConnection(url);
        }
        // Applies to connections from the connector as well, so a 3xx response goes back to the
        // caller instead of being followed.
        urlConn.setInstanceFollowRedirects(false);
        return urlConn;
    }

    public void setHurlConnector(SuningHurlConnector hurlConnector) {
        mHurlConnector = hurlConnector;
    }

    CookieStore getCookieStore() {
        return mCookieManager.getCookieStore();
    }

    CookieManager getCookieManager() {
        return mCookieManager;
    }

    OkHttpClient getOKHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs the url through the filter, if there is one.
     */
    static URL filter(UrlFilter filter, URL url) {
        // A null filter or a null url passes through unchanged; otherwise the filter's result is
        // used as it is.
        if (filter == null || url == null) {
            return url;
        }
        return filter.performFiltering(url);
    }

    public static interface UrlFilter {
        public URL performFiltering(URL inputUrl);
    }

    public void setUrlFilter(UrlFilter filter) {
        // Takes effect on the next createConnection call.
        mUrlFilter = filter;
    }

    public final UrlFilter getUrlFilter() {
        return mUrlFilter;
    }


}
