package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.ab;
import com.squareup.okhttp.ac;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SuningHurlStack extends HurlStack {

    private UrlFilter mUrlFilter;
    private SuningHurlConnector mHurlConnector;
    private ac mOkUrlFactory;
    private CookieManager mCookieManager;

    public SuningHurlStack() {
        super(null, VolleyLog.DEBUG ? SuningHttpsTrustManager.getDefaultSSLSocketFactory() : null);

        //1.创建okhttp客户端
        ab okHttpClient = new ab();

        //debug时放宽主机名校验，与调试用的SSLSocketFactory配合
        if(VolleyLog.DEBUG){
            okHttpClient.a(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }


        mOkUrlFactory = new ac(okHttpClient);


        //cookie管理中心
        mCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(mCookieManager);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) {
        if (mUrlFilter != null) {
            url = mUrlFilter.performFiltering(url);
        }
        HttpURLConnection urlConn = null;
        if (mHurlConnector != null) {
            urlConn = mHurlConnector.createConnection(mOkUrlFactory, url);
        }
        if (urlConn == null) {
            urlConn = mOkUrlFactory.a(url);
        }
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

    ab getOKHttpClient() {
        return mOkUrlFactory.a();
    }

    public ac getOkUrlFactory() {
        return mOkUrlFactory;
    }

    public static interface UrlFilter {
        public URL performFiltering(URL inputUrl);
    }

    public void setUrlFilter(UrlFilter filter) {
        mUrlFilter = filter;
    }

    public final UrlFilter getUrlFilter() {
        return mUrlFilter;
    }


}
