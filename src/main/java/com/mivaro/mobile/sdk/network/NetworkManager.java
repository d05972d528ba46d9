/*
 * Keeps one process-wide manager that owns the HTTP connection factory, a fixed pool of 20 worker
 * threads and the app context, and keeps cookies in the HTTP client's store and the web view's
 * store in step. City and district codes are remembered when set, so clearCookie can wipe both
 * stores and then write those codes back.
 */
package com.mivaro.mobile.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.core.SuningHttpConnectionFactory;
import com.mivaro.mobile.sdk.webview.SNCookieManager;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpHost;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 网络接口统一管理
 * 使用新的connection factory 进行网络连接
 */
public class NetworkManager {

    private static final int THREADS_IN_THREADPOOL = 20;
    /**
     * Created by getInstance(Context) without locking; the no-argument getInstance returns null
     * until that first call.
     */
    private static NetworkManager instance;
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(THREADS_IN_THREADPOOL);
    private SuningHttpConnectionFactory connectionFactory;
    private Context context;
    /**
     * Last codes passed to the setters, kept so clearCookie can restore the cityId and districtId
     * cookies after wiping both stores.
     */
    private String cityCode;
    private String districtCode;
    public String environment;

    public static NetworkManager getInstance() {
        return instance;
    }

    public static NetworkManager getInstance(Context context) {
        // Once the instance exists, the context argument here is ignored; setContext is the way to
        // replace it.
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    private NetworkManager(Context context) {
        this.connectionFactory = new SuningHttpConnectionFactory();
        this.context = context;
    }

    public SuningHttpConnectionFactory getConnectionFactory() {
        return this.connectionFactory;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public ExecutorService getThreadPool() {
        return mThreadPool;
    }

    public void close() {
        // Nothing to close when the factory has not created a client yet.
        if (connectionFactory == null || connectionFactory.getClient() == null) {
            return;
        }
        connectionFactory.close();
    }

    /**
     * 获取httpclient CookieStore接口
     */
    public CookieStore getCookieStore() {
        return connectionFactory.getCookieStore();
    }

    /**
     * 根据cookie name获取cookie
     */
    public synchronized Cookie getCookie(String name) {
        if (connectionFactory == null) {
            return null;
        }

        CookieStore cookieStore = connectionFactory.getCookieStore();
        if (cookieStore == null) {
            return null;
        }
        Cookie cookie = null;
        List<Cookie> cookieList = cookieStore.getCookies();
        if (cookieList == null) {
            return null;
        }
        // The live list may change under another thread; a ConcurrentModificationException from
        // next() is logged and counted as no match, and the loop goes on while hasNext allows.
        Iterator<Cookie> iterator = cookieList.iterator();
        while (iterator.hasNext()) {
            try {
                cookie = iterator.next();
            } catch (ConcurrentModificationException e) {
                LogX.printStackTrace(e);
                cookie = null;
            }
            // Names compare case-insensitively, so asking for cityid finds cityId; name must be
            // non-null once any cookie is reached.
            if (cookie != null && name.equalsIgnoreCase(cookie.getName())) {
                return cookie;
            }
        }
        return null;
    }

    public void clearCookie() {
        if (connectionFactory != null && connectionFactory.getClient() != null) {
            connectionFactory.clearCookie();
        }

        // Web view cookies are cleared even when no HTTP client exists, then the stored codes are
        // re-added to both stores.
        SNCookieManager.clearCookie(context);
        addCityCode(cityCode);
        addDistrictCode(districtCode);
    }

    public synchronized void enableProxy(String host, int port) {
        HttpHost proxy = new HttpHost(host, port);
        connectionFactory.setProxy(proxy);
    }

    public synchronized void disableProxy() {
        connectionFactory.setProxy(null);
    }


    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
        addCityCode(cityCode);
    }

    private void addCityCode(String cityCode) {
        // Null or empty codes add no cookie; setCityCode still stores them, so a later clearCookie
        // will not restore cityId either.
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }

        // The cityId cookie, scoped to the domain from SNCookieManager.getDomain(null), goes to
        // both the HTTP client's store and the web view store so both request paths send it.
        final String domain = SNCookieManager.getDomain(null);
        Cookie mCookie = new BasicClientCookie("cityId", cityCode);
        ((BasicClientCookie) mCookie).setDomain(domain);
        connectionFactory.addCookie(mCookie);
        SNCookieManager.addCityCookie(context, null, cityCode);
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        addDistrictCode(districtCode);
    }

    private void addDistrictCode(String districtCode) {
        if (TextUtils.isEmpty(districtCode)) {
            return;
        }

        final String domain = SNCookieManager.getDomain(null);
        Cookie mCookie = new BasicClientCookie("districtId", districtCode);
        ((BasicClientCookie) mCookie).setDomain(domain);
        connectionFactory.addCookie(mCookie);
        SNCookieManager.addDistrictCookie(context, null, districtCode);
    }

    public void addCookie(Cookie cookie) {
        // Writes to both stores, while getCookie reads only the HTTP client's store.
        connectionFactory.addCookie(cookie);
        SNCookieManager.addCookie(context, null, cookie);
    }

    public void setTimeOut(int timeOut) {
        connectionFactory.setTimeOut(timeOut);
    }
}
