package com.mivaro.epa_plugin.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.mivaro.epa_plugin.api.RequestQueueHolder;

import org.apache.http.cookie.Cookie;

/**
 * Hands the wallet session (the cookies of the plug-in's requests) to the web view before it
 * loads a wallet page, so the page is logged in too.
 */
public class CookieSyncUtil {

    public static void syncCookie(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String host = Uri.parse(url).getHost();
        for (Cookie cookie : RequestQueueHolder.getRequestController().getCookieStore().getCookies()) {
            String domain = cookie.getDomain();
            if (host != null && domain != null && !host.endsWith(domain.startsWith(".") ? domain.substring(1) : domain)) {
                continue;
            }
            StringBuilder value = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue());
            if (domain != null) {
                value.append("; domain=").append(domain);
            }
            value.append("; path=").append(cookie.getPath() == null ? "/" : cookie.getPath());
            cookieManager.setCookie(url, value.toString());
        }
        cookieManager.flush();
    }
}
