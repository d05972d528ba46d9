/*
 * Creates connection objects that share one lazily built HTTP client and one cookie store, and
 * keeps a count of open connections. createConnection builds the client on first use, while the
 * proxy, timeout and cookie methods act on whatever client or store exists at the time they are
 * called. close shuts the client down on a separate thread and clears both references, so the next
 * createConnection builds a new client and store.
 */
package com.mivaro.mobile.sdk.network.core;

import com.mivaro.mobile.sdk.logger.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpHost;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.params.HttpParams;

/**
 * 网络服务工厂类.
 */
public class SuningHttpConnectionFactory extends BaseConnectionFactory
        implements IHttpConnectionFactory {

    /**
     * Passed to the client when ensureClient creates it.
     */
    private static final int MAX_WORKER_THREAD_COUNT = 24;

    public static String DEFAULT_USER_AGENT = "Mozilla/5.0(Linux; U;SNEBUY-APP; Android "
        + android.os.Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; "
        + android.os.Build.MODEL
        + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

    /**
     * Read only when ensureClient creates the client, so setUserAgent affects only clients built
     * after the call.
     */
    private String userAgent = DEFAULT_USER_AGENT;

    CookieStore mCookieStore;

    SuningHttpClient mClient;

    private static final String PASSPORT_LOGIN_FLAG = "passport.login.flag";

    /**
     * Raised by each connection's constructor and lowered by that connection's first close, both
     * under the class lock.
     */
    static int numOpenConnection = 0;

    public SuningHttpConnectionFactory() {
        super("HttpWorks");

        LogX.d(this, "DEFAULT_USER_AGENT : " + SuningHttpConnectionFactory.DEFAULT_USER_AGENT);

        mCookieStore = new BasicCookieStore();
    }

    @Override
    public ISuningHttpConnection createConnection(String URL,
            boolean asPost) {
        ensureClient();
        return new SuningHttpConnection(this, URL, asPost);
    }

    @Override
    public void setProxy(HttpHost proxy) {
        // Before the first createConnection there is no client, so proxy and timeout settings made
        // then are dropped.
        if (mClient != null) {
            mClient.enableProxy(proxy);
        }
    }

    public void clearProxy() {
        if (mClient != null) {
            mClient.disableProxy();
        }
    }

    @Override
    public void setTimeOut(int timeout) {
        if (mClient != null) {
            HttpParams params = mClient.getParams();
            org.apache.http.params.HttpConnectionParams.setConnectionTimeout(params, timeout);
            org.apache.http.params.HttpConnectionParams.setSoTimeout(params, timeout);
        }
    }

    @Override
    public SuningHttpClient getClient() {
        return mClient;
    }

    @Override
    public int isNetworkAvailable() {
        return 2;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    private synchronized void ensureClient() {
        if (mClient == null) {
            if (mCookieStore == null) {
                mCookieStore = new BasicCookieStore();
            }
            mClient = SuningHttpClient.newInstance(userAgent, MAX_WORKER_THREAD_COUNT);

        }
        // The store is given to the client on every call, even when the client already existed.
        mClient.setCookieStore(mCookieStore);
    }

    public void close() {

        if (mClient != null) {
            // The client is shut down on a background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both references are cleared on the background thread, so they stay set until
                    // the shutdown there has finished.
                    mClient.close();
                    mCookieStore = null;
                    mClient = null;
                }
            }).start();
        }
    }

    public void clearCookie() {
        // The store is null after close until the next createConnection, so the cookie methods do
        // nothing in that window.
        if (mCookieStore != null) {
            mCookieStore.clear();
        }
    }

    public void addCookie(Cookie cookie) {

        if (mCookieStore != null) {
            mCookieStore.addCookie(cookie);
        }
    }

    public CookieStore getCookieStore() {
        return mCookieStore;
    }

    synchronized final String showCookie(CookieStore cookieStore) {
        // The cookies are copied into a new list, and each one becomes name=value followed by ";
        // ", e.g. "a=1; b=2; ". An empty store gives an empty string.
        List<Cookie> cookies = new ArrayList<Cookie>();
        cookies.addAll(cookieStore.getCookies());

        StringBuilder cookieResult = new StringBuilder();
        for (Cookie cookie : cookies) {
            cookieResult.append(cookie.getName()).append("=").append(cookie.getValue());
            cookieResult.append("; ");
        }
        LogX.d(this, "cookie count=" + cookies.size());

        return cookieResult.toString();
    }
}
