package com.mivaro.mobile.paysdk.kernel.wap;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.Locale;

/**
 * Moves the pay session between the kernel's cookie store and the WebView of the auth pages.
 */
public class WebViewCookieUtils {

    /**
     * Gives the auth pages the pay cookies: each cookie of the auth store goes to the WebView
     * under its own domain, or the environment's cookie domain when it has none.
     */
    public static void syncCookies(Context context) {
        CookieStore store = PayKernelApplication.getAuthCookieStore();
        if (store == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : store.getCookies()) {
            String domain = TextUtils.isEmpty(cookie.getDomain()) ? EnvironmentConfig.getInstance().cookieDomain : cookie.getDomain();
            cookieManager.setCookie(domain, cookie.getName() + "=" + cookie.getValue() + "; domain=" + domain + "; path=/");
        }
        cookieManager.flush();
    }

    /**
     * Gives the page at url the cookies the kernel holds for it.
     */
    public static void syncCookie(String url) {
        if (TextUtils.isEmpty(url) || AppGlobals.getCookieStore() == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String host = Uri.parse(url).getHost();
        for (Cookie cookie : AppGlobals.getCookieStore().getCookies()) {
            String domain = TextUtils.isEmpty(cookie.getDomain()) ? EnvironmentConfig.getInstance().cookieDomain : cookie.getDomain();
            if (!domainMatches(host, domain)) {
                continue;
            }
            cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
        }
        cookieManager.flush();
    }

    private static boolean domainMatches(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String d = (domain.startsWith(".") ? domain.substring(1) : domain).toLowerCase(Locale.US);
        String h = host.toLowerCase(Locale.US);
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * Takes a cookie header a page produced ("a=1; b=2") into the kernel's cookie store, under
     * the environment's cookie domain.
     */
    public static void importCookies(String cookie) {
        CookieStore store = AppGlobals.getCookieStore();
        if (TextUtils.isEmpty(cookie) || store == null) {
            return;
        }
        for (String pair : cookie.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            BasicClientCookie clientCookie = new BasicClientCookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            clientCookie.setDomain(EnvironmentConfig.getInstance().cookieDomain);
            clientCookie.setPath("/");
            store.addCookie(clientCookie);
        }
    }
}
