package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

import org.apache.http.cookie.Cookie;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Hands the wallet's cookies to the web view, so pages opened in it share the session.
 */
public class WebViewCookieUtils {

    /**
     * Sets each cookie of the request cookie store for the url, with its domain and path.
     */
    public static void syncCookie(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : VolleyRequestController.getInstance().getCookieStore().getCookies()) {
            StringBuilder value = new StringBuilder();
            value.append(cookie.getName()).append('=').append(cookie.getValue());
            if (!TextUtils.isEmpty(cookie.getDomain())) {
                value.append("; domain=").append(cookie.getDomain());
            }
            if (!TextUtils.isEmpty(cookie.getPath())) {
                value.append("; path=").append(cookie.getPath());
            }
            if (cookie.getExpiryDate() != null) {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                value.append("; expires=").append(format.format(cookie.getExpiryDate()));
            }
            if (cookie.isSecure()) {
                value.append("; secure");
            }
            cookieManager.setCookie(url, value.toString());
        }
        cookieManager.flush();
    }
}
