package com.mivaro.mobile.epa.NetworkKits.net;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * The one request queue of the wallet kits. Requests carry the cookies of the controller's cookie
 * store for their host and path, and cookies that answers set are kept there.
 */
public class VolleyRequestController {
    public static final String TAG = "VolleyRequestController";
    private static VolleyRequestController sInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private CookieStore cookieStore = new BasicCookieStore();

    public static synchronized VolleyRequestController getInstance() {
        if (null == sInstance) {
            sInstance = new VolleyRequestController();
        }
        return sInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (null == mRequestQueue) {
            mRequestQueue = Volley.newRequestQueue(NetKitApplication.getmContext(), new EpaHurlStack());
        }
        return mRequestQueue;
    }

    public synchronized ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * Requests from now on use this store; null starts an empty one.
     */
    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore == null ? new BasicCookieStore() : cookieStore;
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag, boolean shouldCache) {
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        LogUtils.d(TAG, "request: " + req.getUrl());
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueueWithoutCache(Request<T> req, Object tag) {
        addToRequestQueue(req, tag, false);
    }

    /**
     * Uses the shared TAG without caching, so cancelPendingRequests(TAG) cancels all such requests.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG, false);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * The Cookie header value for a url: the store's unexpired cookies whose domain and path match.
     */
    String cookieHeaderFor(String url) {
        URI uri;
        try {
            uri = URI.create(encodeIllegalChars(url));
        } catch (IllegalArgumentException e) {
            return null;
        }
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
        String path = TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();
        Date now = new Date();
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : cookieStore.getCookies()) {
            if (cookie.isExpired(now)) {
                continue;
            }
            String domain = cookie.getDomain() == null ? host : cookie.getDomain().toLowerCase(Locale.US);
            if (domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            boolean domainMatches = host.equals(domain) || host.endsWith("." + domain);
            boolean pathMatches = cookie.getPath() == null || path.startsWith(cookie.getPath());
            if (domainMatches && pathMatches) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return header.length() == 0 ? null : header.toString();
    }

    /**
     * Keeps the cookies of a Set-Cookie header for the host of url.
     */
    void storeCookies(String url, String setCookie) {
        try {
            String host = URI.create(encodeIllegalChars(url)).getHost();
            for (HttpCookie httpCookie : HttpCookie.parse(setCookie)) {
                BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
                cookie.setDomain(httpCookie.getDomain() != null ? httpCookie.getDomain() : host);
                cookie.setPath(httpCookie.getPath() != null ? httpCookie.getPath() : "/");
                cookie.setSecure(httpCookie.getSecure());
                if (httpCookie.getMaxAge() >= 0) {
                    cookie.setExpiryDate(new Date(System.currentTimeMillis() + httpCookie.getMaxAge() * 1000L));
                }
                cookieStore.addCookie(cookie);
            }
        } catch (IllegalArgumentException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Percent-encodes the characters that may not stand in a url as they are (such as braces and
     * quotes in a JSON query value), as Android's own connection does before sending.
     */
    static String encodeIllegalChars(String url) {
        StringBuilder out = new StringBuilder(url.length());
        for (char c : url.toCharArray()) {
            if (c > 0x20 && c < 0x7F && "\"<>\\^`{|} ".indexOf(c) < 0) {
                out.append(c);
            } else {
                try {
                    for (byte b : String.valueOf(c).getBytes("UTF-8")) {
                        out.append('%').append(String.format("%02X", b & 0xFF));
                    }
                } catch (java.io.UnsupportedEncodingException e) {
                    out.append(c);
                }
            }
        }
        return out.toString();
    }

    /**
     * Volley's HttpURLConnection stack with the controller's cookies and the server clock.
     */
    private class EpaHurlStack extends HurlStack {

        EpaHurlStack() {
            super(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return encodeIllegalChars(originalUrl);
                }
            });
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            String url = request.getUrl();
            Map<String, String> headers = new HashMap<>(additionalHeaders);
            String cookieHeader = cookieHeaderFor(url);
            if (cookieHeader != null && !request.getHeaders().containsKey("Cookie")) {
                headers.put("Cookie", cookieHeader);
            }
            HttpResponse response = super.executeRequest(request, headers);
            List<Header> responseHeaders = response.getHeaders();
            if (responseHeaders != null) {
                for (Header header : responseHeaders) {
                    if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                        storeCookies(url, header.getValue());
                    } else if ("Date".equalsIgnoreCase(header.getName())) {
                        try {
                            SyncServerTimeUtil.setServerTime(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                                    .parse(header.getValue()).getTime());
                        } catch (Exception e) {
                            // an unreadable date leaves the clock as it was
                        }
                    }
                }
            }
            return response;
        }
    }
}
