package com.mivaro.mobile.paysdk.kernel.utils;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Cookie store helpers of the pay kernel.
 */
public class CookieUtil {

    /**
     * A new store holding copies of the source's cookies, so changes to one store do not reach
     * the other. A null source gives an empty store.
     */
    public static CookieStore copyCookieStore(CookieStore source) {
        BasicCookieStore copy = new BasicCookieStore();
        if (source == null) {
            return copy;
        }
        for (Cookie cookie : source.getCookies()) {
            BasicClientCookie clone = new BasicClientCookie(cookie.getName(), cookie.getValue());
            clone.setDomain(cookie.getDomain());
            clone.setPath(cookie.getPath());
            clone.setExpiryDate(cookie.getExpiryDate());
            clone.setVersion(cookie.getVersion());
            clone.setSecure(cookie.isSecure());
            copy.addCookie(clone);
        }
        return copy;
    }
}
