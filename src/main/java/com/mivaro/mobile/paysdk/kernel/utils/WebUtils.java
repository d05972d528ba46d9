/*
 * Web helpers shared through static state. They build the user agent string, read and write
 * cookies in the AppGlobals cookie store, cache an HTTP proxy, and parse date strings. getCookies
 * returns the stored cookies whose domain matches a URL's host. setCookies parses cookie header
 * strings, gives each one the page host when it has no domain, and hands it to saveCookie.
 * saveCookie updates a cookie with the same name and domain in place or adds a new one. getProxy
 * computes the proxy on first use through initProxy and caches it.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CookieParser;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

public class WebUtils {
    /**
     * Null means the proxy has not been computed yet; initProxy replaces it.
     */
    private static Proxy proxy;

    /**
     * A single formatter is shared by every parseDate call.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);

    public static String getUserAgent() {
        String userAgent;
        // Both branches build the same browser-style string; when AppGlobals.version is non-empty
        // it is appended right after the appId.
        if (TextUtils.isEmpty(AppGlobals.version)) {
            userAgent = "Mozilla/5.0(Linux; U; Android " + Build.VERSION.RELEASE + "; "+ Locale.getDefault().getLanguage() +"; " +
                    Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" + " SDKBuildVersion/" +
                    KernelConfig.appId + "";
        } else {
            userAgent = "Mozilla/5.0(Linux; U; Android " + Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; "+
                    Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" + " SDKBuildVersion/" +
                    KernelConfig.appId + "" + AppGlobals.version;
        }

        return userAgent;
    }

    /**
     * Returns null when there is no cookie store or the url is empty. Otherwise expired cookies
     * are purged and the matching ones are joined as name=value pairs separated by ";"; for
     * example matching cookies a=1 and b=2 give "a=1;b=2", and no matches give an empty string.
     */
    public static String getCookies(String url) {
        String cookies = null;
        if (AppGlobals.getCookieStore() != null) {
            if (!TextUtils.isEmpty(url)) {
                CookieStore cookieStore = AppGlobals.getCookieStore();
                cookieStore.clearExpired(new Date());

                List<Cookie> cookieList = cookieStore.getCookies();
                StringBuilder cookieBuilder = new StringBuilder();

                for (Cookie cookie : cookieList) {
                    if (matchesDomain(cookie,url)) {
                        if (cookieBuilder.length() != 0) {
                            cookieBuilder.append(";");
                        }
                        cookieBuilder.append(cookie.getName() + "=" + cookie.getValue());
                    }
                }

                cookies = cookieBuilder.toString();
            }
        }
        return cookies;
    }

    /**
     * Compares the cookie's domain attribute with the host of the given URL. A malformed URL
     * leaves the host empty, and a cookie with no domain never matches.
     */
    private static boolean matchesDomain(Cookie cookie,String domain) {
        String targetHost = "";
        try {
            URL url = new URL(domain);
            targetHost = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        boolean match = false;
        String domainAttribute = cookie.getDomain();
        if (domainAttribute == null) {
            match = false;
        } else {
            // Remove leading dot
            domainAttribute =
                    domainAttribute.startsWith(".") ? domainAttribute.substring(1) :
                            domainAttribute;
            // Only the cookie domain is lowercased; the URL host is compared as parsed.
            domainAttribute = domainAttribute.toLowerCase(Locale.ROOT);
            if (targetHost.equals(domainAttribute)) {
                match = true;
            } else if (targetHost.endsWith(domainAttribute)) {
                final int prefix = targetHost.length() - domainAttribute.length();
                if (prefix == 0) {
                    return true;
                }
                if (prefix > 1 && targetHost.charAt(prefix - 1) == '.') {
                    match = true;
                }
            }
        }
        return match;
    }

    /** 设置cookies */
    public static synchronized void setCookies(List<String> cookies, String url) {

        // Does nothing when no cookie store is set. Expired cookies are purged before the new ones
        // are merged, and the method is synchronized so concurrent calls do not interleave their
        // updates.
        if (AppGlobals.getCookieStore() != null) {
            AppGlobals.getCookieStore().clearExpired(new Date());

            if (cookies != null && !cookies.isEmpty()) {
                for (String stringCookie : cookies) {
                    CookieParser cookieParser = new CookieParser(stringCookie);
                    BasicClientCookie2 cookie = cookieParser.toClientCookie();
                    // A domain filled in from the page URL below lets getCookies match this cookie
                    // for that host later.
                    String domain = cookie.getDomain();

                    // 没有domain取网页url的domain
                    if (TextUtils.isEmpty(domain)) {
                        URL u;
                        try {
                            // If the page url is malformed, the cookie's domain is set to null.
                            u = new URL(url);
                            domain = u.getHost();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            domain = null;
                        }

                        cookie.setDomain(domain);
                    }
                    saveCookie(cookie);
                }
            }
        }
    }

    /**
     * Looks for a stored cookie with the same non-empty name whose domain equals the new domain,
     * or where both domains are empty. When one is found, its value, path, expiry and version are
     * overwritten and the method returns, so no duplicate is added.
     */
    private static void saveCookie(Cookie cookie) {
        if (AppGlobals.getCookieStore() != null) {
            CookieStore cookieStore = AppGlobals.getCookieStore();
            String domain = cookie.getDomain();

            List serverCookies = cookieStore.getCookies();
            if (null != serverCookies && !serverCookies.isEmpty()) {
                for (Object serverCookie : serverCookies) {
                    Cookie existingCookie = (Cookie) serverCookie;
                    String existingCookieName = existingCookie.getName();
                    String existingCooieDomain = existingCookie.getDomain();

                    // 名字和domain都相同时更新已有cookie
                    if (!TextUtils.isEmpty(existingCookieName) && existingCookieName.equals(cookie.getName())) {

                        if ((TextUtils.isEmpty(existingCooieDomain) && TextUtils.isEmpty(domain))
                                || (domain.equals(existingCooieDomain))) {

                            // Both branches set the same fields; only the cast differs, because
                            // the stored cookie may be either concrete type.
                            if (existingCookie instanceof BasicClientCookie2) {
                                BasicClientCookie2 clientCookie = (BasicClientCookie2) existingCookie;
                                clientCookie.setValue(cookie.getValue());
                                clientCookie.setPath(cookie.getPath());
                                clientCookie.setExpiryDate(cookie.getExpiryDate());
                                clientCookie.setVersion(cookie.getVersion());
                            } else {
                                BasicClientCookie clientCookie = (BasicClientCookie) existingCookie;
                                clientCookie.setValue(cookie.getValue());
                                clientCookie.setPath(cookie.getPath());
                                clientCookie.setExpiryDate(cookie.getExpiryDate());
                                clientCookie.setVersion(cookie.getVersion());
                            }

                            return;
                        }
                    }
                }
            }
            // A cookie with an empty name is never stored.
            if (!TextUtils.isEmpty(cookie.getName())) {
                cookieStore.addCookie(cookie);
            }
        }
    }

    public static Proxy getProxy() {

        // Computes the proxy on first use; later calls return the cached value until initProxy
        // runs again.
        if (proxy == null) {
            initProxy();
        }
        return proxy;
    }

    /**
     * Uses the proxy host reported by AppInfoUtils as an HTTP proxy on port 80, or Proxy.NO_PROXY
     * when no host is set, so proxy is non-null once this call returns.
     */
    public static synchronized void initProxy() {
        proxy = null;
        String proxyHost = AppInfoUtils.getProxyHost(AppGlobals.getApplication());
        if (!TextUtils.isEmpty(proxyHost)) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, 80));
        } else {
            proxy = Proxy.NO_PROXY;
        }
    }

    /**
     * Returns null and logs the error when the text cannot be parsed.
     */
    public static Date parseDate(String dateString) {
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
            LogUtils2.error(e);
        }
        return date;
    }

}
