package com.mivaro.mobile.ebuy.snsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The request hub: one volley queue whose requests run over HttpURLConnection (SuningHurlStack)
 * or, once ok3 is enabled, over OkHttp 3, with one cookie manager and the app's User-Agent.
 */
public class SuningCaller {
    private static final String TAG = "SuningCaller";

    private static volatile SuningCaller instance;

    private Context mContext;
    private String mUserAgent;
    private RequestQueue mRequestQueue;
    private SuningHurlStack mHurlStack;
    private SuningOk3Stack mOk3Stack;
    private volatile boolean mOk3Enabled;
    private SuningHurlConnector mHurlConnector;
    private SuningHurlStack.UrlFilter mTaskUrlFilter;
    private HttpUrlModifier mHttpUrlModifier;
    private OnTaskErrorListener mOnTaskErrorListener;

    public static SuningCaller getInstance() {
        if (instance == null) {
            synchronized (SuningCaller.class) {
                if (instance == null) {
                    instance = new SuningCaller();
                }
            }
        }
        return instance;
    }

    private SuningCaller() {
        mHurlStack = new SuningHurlStack();
        mOk3Stack = new SuningOk3Stack(this);
    }

    public void init(Context context) {
        init(context, null);
    }

    /**
     * Starts the request queue; userAgent goes with every request.
     */
    public synchronized void init(Context context, String userAgent) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUserAgent = userAgent;
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext, new SwitchStack());
        }
    }

    public void setDebug(boolean debug) {
        VolleyLog.DEBUG = debug;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public void setOk3Enabled(boolean enabled) {
        mOk3Enabled = enabled;
    }

    public boolean isOk3Enabled() {
        return mOk3Enabled;
    }

    /**
     * Queues a request of a task. firstRequest is true for the task's own request, false for one
     * that follows it (a redirect); each gets the task's timeout and retry policy.
     */
    public <T> void addToRequestQueue(Request<T> request, SuningNetTask<T> task, boolean firstRequest) {
        if (mRequestQueue == null) {
            throw new IllegalStateException("SuningCaller.init() has not been called");
        }
        request.setRetryPolicy(task.getRetryPolicy(request));
        request.setShouldCache(false);
        request.setTag(task);
        SuningLog.d(TAG, (firstRequest ? "add " : "follow ") + request.getUrl());
        mRequestQueue.add(request);
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    // ---------------------------------------------------------------- connections

    public void setHurlConnector(SuningHurlConnector hurlConnector) {
        mHurlConnector = hurlConnector;
        mHurlStack.setHurlConnector(hurlConnector);
    }

    SuningHurlConnector getHurlConnector() {
        return mHurlConnector;
    }

    public void setTaskUrlFilter(SuningHurlStack.UrlFilter filter) {
        mTaskUrlFilter = filter;
        mHurlStack.setUrlFilter(filter);
    }

    public SuningHurlStack.UrlFilter getTaskUrlFilter() {
        return mTaskUrlFilter;
    }

    public void setHttpUrlModifier(HttpUrlModifier modifier) {
        mHttpUrlModifier = modifier;
    }

    public HttpUrlModifier getHttpUrlModifier() {
        return mHttpUrlModifier;
    }

    public OkHttpClient getOKHttpClient() {
        return mHurlStack.getOKHttpClient();
    }

    public void setOnTaskErrorListener(OnTaskErrorListener listener) {
        mOnTaskErrorListener = listener;
    }

    public OnTaskErrorListener getOnTaskErrorListener() {
        return mOnTaskErrorListener;
    }

    // ---------------------------------------------------------------- cookies

    CookieManager getCookieManager() {
        return mHurlStack.getCookieManager();
    }

    private CookieStore cookieStore() {
        return mHurlStack.getCookieStore();
    }

    /**
     * A cookie that goes with every request, whatever its host.
     */
    public void addPublicCookie(String name, String value) {
        ((WebkitCookieManagerProxy) getCookieManager()).putPublicCookie(name, value);
    }

    /**
     * A cookie for the host (a leading '.' for the host and its sub-domains).
     */
    public void addPublicCookie(String name, String value, String host) {
        if (TextUtils.isEmpty(host)) {
            addPublicCookie(name, value);
            return;
        }
        HttpCookie cookie = new HttpCookie(name, value == null ? "" : value);
        cookie.setDomain(host);
        cookie.setPath("/");
        cookie.setVersion(0);
        try {
            cookieStore().add(new URI("http", host.startsWith(".") ? host.substring(1) : host, "/", null), cookie);
        } catch (URISyntaxException e) {
            SuningLog.e(TAG, e);
        }
    }

    public void addCookie(URI uri, HttpCookie cookie) {
        cookieStore().add(uri, cookie);
    }

    /**
     * A cookie for the url's host, path "/".
     */
    public void addCookie(String url, String name, String value) {
        try {
            URI uri = new URI(url);
            HttpCookie cookie = new HttpCookie(name, value == null ? "" : value);
            cookie.setDomain(uri.getHost());
            cookie.setPath("/");
            cookie.setVersion(0);
            cookieStore().add(uri, cookie);
        } catch (URISyntaxException | IllegalArgumentException e) {
            SuningLog.e(TAG, e);
        }
    }

    public List<HttpCookie> getCookies() {
        return cookieStore().getCookies();
    }

    /**
     * The first stored cookie of that name, or null.
     */
    public HttpCookie getCookie(String name) {
        for (HttpCookie cookie : cookieStore().getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * The value of the first stored cookie of that name, or null.
     */
    public String getCookieValue(String name) {
        HttpCookie cookie = getCookie(name);
        return cookie == null ? null : cookie.getValue();
    }

    /**
     * Each stored uri with its cookie of that name.
     */
    public Map<URI, HttpCookie> getUriCookie(String name) {
        Map<URI, HttpCookie> result = new LinkedHashMap<>();
        CookieStore store = cookieStore();
        for (URI uri : store.getURIs()) {
            for (HttpCookie cookie : store.get(uri)) {
                if (cookie.getName().equals(name)) {
                    result.put(uri, cookie);
                }
            }
        }
        return result;
    }

    public void removeAllCookies() {
        cookieStore().removeAll();
    }

    /**
     * Lets the app rewrite the url of an upload before it is sent.
     */
    public interface HttpUrlModifier {
        String performModify(String url);
    }

    /**
     * Told of every failed task before the task's own error handling.
     */
    public interface OnTaskErrorListener {
        <T> void onTaskError(SuningNetTask<T> task, SuningNetError error);
    }

    /**
     * Picks the stack for each request as ok3 is enabled or not.
     */
    private class SwitchStack extends BaseHttpStack {
        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            return mOk3Enabled ? mOk3Stack.executeRequest(request, additionalHeaders)
                    : mHurlStack.executeRequest(request, additionalHeaders);
        }
    }
}
