package com.mivaro.mobile.ebuy.snsdk.net;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cookie manager of the caller's requests. Cookies the servers set are kept in the store and
 * also handed to the WebView's cookie manager, so pages see the same session. Public cookies go
 * with every request, whatever its host.
 */
public class WebkitCookieManagerProxy extends CookieManager {

    private final Map<String, String> mPublicCookies = new LinkedHashMap<>();

    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
    }

    public synchronized void putPublicCookie(String name, String value) {
        mPublicCookies.put(name, value);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        super.put(uri, responseHeaders);
        if (uri == null || responseHeaders == null) {
            return;
        }
        android.webkit.CookieManager webkit = webkitCookieManager();
        if (webkit == null) {
            return;
        }
        String url = uri.toString();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String key = entry.getKey();
            if (key != null && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))
                    && entry.getValue() != null) {
                for (String value : entry.getValue()) {
                    webkit.setCookie(url, value);
                }
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
            throws IOException {
        Map<String, List<String>> stored = super.get(uri, requestHeaders);
        StringBuilder publicCookies = new StringBuilder();
        synchronized (this) {
            for (Map.Entry<String, String> entry : mPublicCookies.entrySet()) {
                if (publicCookies.length() > 0) {
                    publicCookies.append("; ");
                }
                publicCookies.append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (publicCookies.length() == 0) {
            return stored;
        }
        Map<String, List<String>> result = new HashMap<>(stored);
        List<String> cookies = new ArrayList<>();
        List<String> storedCookies = stored.get("Cookie");
        if (storedCookies != null) {
            cookies.addAll(storedCookies);
        }
        cookies.add(publicCookies.toString());
        result.put("Cookie", cookies);
        return result;
    }

    private static android.webkit.CookieManager webkitCookieManager() {
        try {
            return android.webkit.CookieManager.getInstance();
        } catch (RuntimeException e) {
            // no WebView in this process
            SuningLog.w("WebkitCookieManagerProxy", e);
            return null;
        }
    }
}
