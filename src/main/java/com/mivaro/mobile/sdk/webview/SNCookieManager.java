/*
 * Copies cookies from the app's HTTP cookie store into the Android WebView CookieManager, adds
 * single cookies, clears cookies and reads login state. Static host prefixes, switched by setEnv,
 * supply the default host when a caller passes no URL, and the passport host checked for a TGC
 * cookie. Each writing method gets a domain from getDomain, turns the caller's URL into the
 * setCookie URL with getCookieUrl, writes name=value;domain strings, then calls
 * CookieSyncManager.sync. The sync, add and clear methods are static synchronized, so they
 * serialize on the class.
 */
package com.mivaro.mobile.sdk.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.CopiedIterator;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.utils.UrlUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class SNCookieManager {
    private static final String TAG = "WebViewUtils";

    /**
     * Default host used by getDomain when no URL is given; changed only by setEnv.
     */
    private static String httpPrefix = "http://www.store.example";
    private static String passPortPrefix = "https://passport.store.example";

    /**
     * Matching ignores case; any value other than sit, pre or prd leaves both prefixes as they
     * were.
     */
    public static void setEnv(String env) {
        if ("sit".equalsIgnoreCase(env)) {
            httpPrefix = "http://b2csit.store.example";
            passPortPrefix = "https://passport.store.example";
        } else if ("pre".equalsIgnoreCase(env)) {
            httpPrefix = "http://b2cpre.store.example";
            passPortPrefix = "https://passportpre.store.example";
        } else if ("prd".equalsIgnoreCase(env)) {
            httpPrefix = "http://www.store.example";
            passPortPrefix = "https://passport.store.example";
        }
    }

    public static boolean verificateLoginState(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Reads the WebView cookie header for the passport host; a null header counts as logged
        // out.
        String cookieStr = cookieManager.getCookie(passPortPrefix);
        // Logged in when the header text contains TGC= anywhere.
        boolean loggedIn = cookieStr != null && cookieStr.contains("TGC=");
        LogX.d(TAG, "verificateLoginState loggedIn=" + loggedIn);
        return loggedIn;
    }

    /**
     * 获取域名
     */
    public static String getDomain(String webUrl) {
        // An empty or null URL falls back to httpPrefix, so the result then depends on the
        // environment chosen by setEnv.
        String url = TextUtils.isEmpty(webUrl) ? httpPrefix : webUrl;
        String domain = UrlUtils.obtainHost(url);
        //判断获取的domain是否是ip，是ip时直接使用
        boolean isIp = NetUtils.isIpAddress(domain);
        // An IP host is returned unchanged and only other hosts go through obtainDomain2, the same
        // rule belongsToDomain applies, so the two results can be compared.
        if (!isIp) {
            domain = UrlUtils.obtainDomain2(domain);
        }
        return domain;
    }

    public static synchronized void syncCookie(Context context) {
        // A null URL makes the main overload copy every valid cookie under its own domain, with no
        // domain filtering.
        syncCookie(context, null);
    }

    /**
     * 将CookieStore中的Cookie设置到WebView中
     */
    public static synchronized void syncCookie(Context context, String url) {
        // Returns early if the store or its cookie list is null or empty, leaving WebView cookies
        // untouched and skipping sync.
        CookieStore myCookieStore = NetworkManager.getInstance(context).getCookieStore();
        if (myCookieStore == null) {
            return;
        }
        List<Cookie> cookieList = myCookieStore.getCookies();
        if (cookieList == null || cookieList.size() == 0) {
            return;
        }
        Iterator<Cookie> it;
        // iterate over a copy so concurrent changes to the store do not interfere
        synchronized (cookieList) {
            // Only creating the iterator holds the list's lock; the loop below runs after it is
            // released.
            it = new CopiedIterator(cookieList.iterator());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String domain = getDomain(url);
        String cookieUrl = getCookieUrl(url, domain);
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // With a URL, only cookies whose own domain reduces to the URL's domain are copied;
            // without one, every cookie passes this check.
            if (!TextUtils.isEmpty(url) && !belongsToDomain(cookie, domain)) {
                continue;
            }
            String cookieDomain = getCookieDomain(url, cookie, domain);
            // Cookies are skipped in this order: null or blank name, null or blank value after
            // trimming, JSESSIONID in any case, and any value containing DEL; a name " sid " with
            // value "abc" is written as sid=abc.
            String cookieName = cookie.getName();
            if (cookieName == null) {
                continue;
            }
            cookieName = cookieName.trim();
            if (cookieName.length() == 0) {
                continue;
            }
            String cookieValue = cookie.getValue();
            if (cookieValue == null) {
                continue;
            }
            cookieValue = cookieValue.trim();
            if (cookieValue.length() == 0) {
                continue;
            }
            if ("JSESSIONID".equalsIgnoreCase(cookieName)) {
                continue;
            }
            if (cookieValue.contains("DEL")) {
                continue;
            }
            StringBuilder cookieString = new StringBuilder();
            cookieString.append(cookieName).append("=").append(cookieValue).append("; domain=").append(cookieDomain);
            LogX.d(TAG, "syncCookie " + cookieName + "; domain=" + cookieDomain);
            // Without a URL the cookie domain itself is the setCookie URL, so a stored cookie with
            // domain .store.example is set on .store.example; with a URL, every cookie goes to the
            // URL's host.
            if (TextUtils.isEmpty(url)) {
                cookieManager.setCookie(cookieDomain, cookieString.toString());
            } else {
                cookieManager.setCookie(cookieUrl, cookieString.toString());
            }
        }
        // Flushes once after all cookies are set, not once per cookie.
        CookieSyncManager.createInstance(context).sync();
    }

    /**
     * 添加City
     *
     * @param context
     */
    public static synchronized void addCityCookie(Context context, String url, String cityId) {
        String domain = getDomain(url);
        String cookieUrl = getCookieUrl(url, domain);
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder cookieString = new StringBuilder();
        // Builds cityId=<id>;domain=<domain> and sets it on the URL's host, or on the domain
        // itself when url is empty; a null cityId is appended as the text null.
        cookieString.append("cityId").append("=").append(cityId);
        cookieString.append(";domain=").append(domain);
        cookieManager.setCookie(cookieUrl, cookieString.toString());
        LogX.d(TAG, "city cookie set for " + cookieUrl);
        cookieSyncManager.sync();
    }

    /**
     * 添加districtId
     *
     * @param context
     */
    public static synchronized void addDistrictCookie(Context context, String url, String districtId) {
        String domain = getDomain(url);
        String cookieUrl = getCookieUrl(url, domain);
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder cookieString = new StringBuilder();
        // Same steps as addCityCookie, under the name districtId.
        cookieString.append("districtId").append("=").append(districtId);
        cookieString.append(";domain=").append(domain);
        cookieManager.setCookie(cookieUrl, cookieString.toString());
        LogX.d(TAG, "district cookie set for " + cookieUrl);
        cookieSyncManager.sync();
    }

    public static synchronized void addCookie(Context context, String url, Cookie cookie) {
        String domain = getDomain(url);
        String cookieUrl = getCookieUrl(url, domain);
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder cookieString = new StringBuilder();
        // Name, value and domain come from the cookie itself; the computed domain only chooses the
        // URL given to setCookie.
        cookieString.append(cookie.getName()).append("=").append(cookie.getValue());
        cookieString.append(";domain=").append(cookie.getDomain());
        cookieManager.setCookie(cookieUrl, cookieString.toString());
        LogX.d(TAG, "city cookie set for " + cookieUrl);
        cookieSyncManager.sync();
    }

    private static String getCookieUrl(String url, String domain) {
        //需要传给setCookie的url
        url = !TextUtils.isEmpty(url) ? UrlUtils.obtainHost(url) : domain;
        return url;
    }

    private static boolean belongsToDomain(Cookie cookie, String domain) {
        String cookieHost = cookie.getDomain();
        // A null domain or a cookie without a domain never matches, so such cookies are dropped
        // when syncing for a URL.
        if (domain == null || TextUtils.isEmpty(cookieHost)) {
            return false;
        }
        // Strips one leading dot so that .store.example and store.example reduce alike.
        if (cookieHost.startsWith(".")) {
            cookieHost = cookieHost.substring(1);
        }
        String cookieDomain = NetUtils.isIpAddress(cookieHost) ? cookieHost : UrlUtils.obtainDomain2(cookieHost);
        return domain.equalsIgnoreCase(cookieDomain);
    }

    private static String getCookieDomain(String url, Cookie cookie, String defaultDomain) {
        String cookieDomain = defaultDomain;
        // Fallback for when getDomain returned null.
        if (cookieDomain == null) {
            cookieDomain = ".store.example";
        }
        String cookieDomain2 = cookie.getDomain();
        //服务端设置的Cookie有domain,且APP设置Cookie时候没有url则使用Cookie中的domain
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookieDomain2)) {
            cookieDomain = cookieDomain2;
        }
        return cookieDomain;
    }

    /**
     * 清除WebView中的Cookie
     */
    public static synchronized void clearCookie(Context context) {
        // Only expired and session cookies are removed; unexpired persistent cookies stay. A
        // failure is logged and sync still runs.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            cookieManager.removeExpiredCookie();
            cookieManager.removeSessionCookie();
        } catch (Exception e) {
            LogX.je(TAG, e);
        }
        cookieSyncManager.sync();
    }
}
