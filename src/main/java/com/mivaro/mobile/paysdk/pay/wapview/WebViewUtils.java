/*
 * Copies cookies from the app's Apache HttpClient cookie store, obtained from CashierApplication,
 * into the WebView's CookieManager. This lets web pages share the native login session.
 * resolveDomain picks a fallback domain, used when a cookie carries none: PayConfig's default
 * domain when no URL is given. Calls are synchronized on the class, so concurrent syncs run one at
 * a time.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class WebViewUtils {

    /**
     * An empty input falls back to PayConfig.defaultDomain. The result goes through
     * DomainHelper.normalizeHost, and then through extractHost unless it is an IP address.
     */
    private static String resolveDomain(String domain) {
        String resolvedDomain = domain;
        if (TextUtils.isEmpty(resolvedDomain)) {
            resolvedDomain = PayConfig.getInstance().defaultDomain;
        }

        resolvedDomain = DomainHelper.normalizeHost(resolvedDomain);

        if (!DomainHelper.isIpAddress(resolvedDomain)) {
            resolvedDomain = DomainHelper.extractHost(resolvedDomain);
        }

        return resolvedDomain;
    }

    /**
     * 同步Cookies信息
     * 
     * @param context
     */
    public static synchronized void syncCookies(Context context) {
        syncCookies(context, null);
    }

    /**
     * The one-argument overload passes a null targetUrl, so the domain comes from PayConfig.
     * cookieUrl is used only in the log line at the end.
     */
    public static synchronized void syncCookies(Context context, String targetUrl) {
        String resolvedDomain = resolveDomain(targetUrl);
        String cookieUrl = TextUtils.isEmpty(targetUrl) ? resolvedDomain : DomainHelper.normalizeHost(targetUrl);
        CookieStore cookieStore = CashierApplication.getCookies();
        if (null != cookieStore) {
            List<Cookie> list = cookieStore.getCookies();
            // Iterates over a copy, so changes to the store during the loop do not affect it.
            List<Cookie> cacheList = new ArrayList<Cookie>(list);

            // Creates the sync manager that the sync() call after the loop relies on.
            CookieSyncManager.createInstance(context);

            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);

            for (Cookie cookie : cacheList) {
                String domain = cookie.getDomain();
                if (TextUtils.isEmpty(domain)) {
                    domain = resolvedDomain;
                }
                LogUtils.d("WebViewUtils", cookie.getName() + "_domain=" + domain);
                // 不设置cookie名称为JSESSIONID的cookie
                if ("JSESSIONID".equalsIgnoreCase(cookie.getName().trim())) {
                    continue;
                }
                // 不设置带有-1002的Cookie
                if (cookie.getName().contains("-1002")) {
                    continue;
                }
                // Any cookie whose value contains "DEL" is skipped as well.
                if (cookie.getValue().contains("DEL")) {
                    continue;
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                    // On HONEYCOMB and older, a leading dot is stripped, so ".xy" becomes "xy". A
                    // domain of two characters or fewer, such as ".x", is left as it is.
                    if (domain.startsWith(".") && domain.length() > 2) {
                        domain = domain.substring(1);
                    }
                }

                StringBuilder builder = new StringBuilder();
                builder.append(cookie.getName()).append("=").append(cookie.getValue());
                // Only name=value is written, with no path, expiry or secure attributes; the
                // cookie's domain serves as the URL argument.
                cookieManager.setCookie(domain, builder.toString());
            }

            LogUtils.d("WebViewUtils", "cookie synced for " + cookieUrl);

            // Flushes the cookies set above through the legacy sync manager.
            CookieSyncManager.getInstance().sync();
        }
    }

}
