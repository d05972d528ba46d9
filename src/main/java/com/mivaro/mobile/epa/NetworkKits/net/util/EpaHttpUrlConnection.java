package com.mivaro.mobile.epa.NetworkKits.net.util;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * The wallet kits' connection to the server, which the host hands its login cookies.
 */
public class EpaHttpUrlConnection {

    /**
     * Adds the host's cookies to the request cookie store; a cookie of the same name, domain and
     * path replaces the one there. A null store changes nothing.
     */
    public static void createOrUpdateCookieStore(CookieStore cookieStore) {
        if (cookieStore == null) {
            return;
        }
        CookieStore own = VolleyRequestController.getInstance().getCookieStore();
        if (own == cookieStore) {
            return;
        }
        for (Cookie cookie : cookieStore.getCookies()) {
            own.addCookie(cookie);
        }
    }
}
