/*
 * Holds one cookie's name, value, domain, path and expiry as public strings and converts between
 * three forms. The forms are an HTTP client Cookie read by one constructor, semicolon-separated
 * text parsed by another, and a BasicClientCookie2 built by toCookie. Expiry is kept as text here:
 * CookieDateUtil formats it from a Date on the way in and parses it back on the way out.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.CookieDateUtil;

import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

/**
 * 自定义的cookieString与httpCookie相互解析转换类
 */
public class SNICookieStr {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String domain;
    public String expiry;
    public String name;
    public String path;
    public String value;

    public SNICookieStr() {
    }

    /**
     * A null cookie leaves every field null, and a cookie with no expiry date leaves expiry null.
     */
    public SNICookieStr(Cookie cookie) {
        if (cookie != null) {
            name = cookie.getName();
            value = cookie.getValue();
            domain = cookie.getDomain();
            path = cookie.getPath();
            if (cookie.getExpiryDate() != null) {
                expiry = CookieDateUtil.formatDate(cookie.getExpiryDate());
            }
        }
    }

    /**
     * Parses text such as "SID=abc; Path=/; Domain=.x.com" into name SID, value abc, path / and
     * domain .x.com. Attribute keys match without regard to case, and unknown ones such as
     * HttpOnly are dropped. Name and value come only from the first segment, and only when its key
     * is not domain, expires or path. The text must not be null, because split is called on it
     * directly.
     */
    public SNICookieStr(String cookieStr) {
        String[] results = cookieStr.split(";");
        if (results == null) {
            return;
        }
        int len = results.length;
        for (int i = 0; i < len; i++) {
            String[] result = results[i].trim().split("=");
            // Skips segments with no key, such as the empty piece after a trailing semicolon or a
            // piece that starts with an equals sign.
            if (TextUtils.isEmpty(result[0])) {
                continue;
            }
            String key = result[0].trim().toLowerCase();
            String value = "";
            if (result.length > 1) {
                value = result[1].trim();
            }
            if ("domain".equals(key)) {
                domain = value;
            } else if ("expires".equals(key)) {
                expiry = value;
            } else if ("path".equals(key)) {
                path = value;
            } else if (0 == i) {
                // The name keeps its original case; only the lookup key was lowercased.
                name = result[0].trim();
                this.value = value;
            }
        }
    }

    /**
     * 根据变量中的值拼成字符串
     *
     * @return "name=name;value=value;domain=domain;path=path;expiry=expiry"
     */
    @Override
    public String toString() {
        // When the patch proxy reports the call as supported, its result is returned in place of
        // the string built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57808, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuffer cookieStr = new StringBuffer();
            cookieStr.append("name=");
            // Name and value are always written, so a null one appears as the text null; the other
            // parts appear only when non-null.
            cookieStr.append(name);
            cookieStr.append(";");
            cookieStr.append("value=");
            cookieStr.append(value);

            if (domain != null) {
                cookieStr.append(";");
                cookieStr.append("domain=");
                cookieStr.append(domain);
            }
            if (path != null) {
                cookieStr.append(";");
                cookieStr.append("path=");
                cookieStr.append(path);
            }

            if (expiry != null) {
                cookieStr.append(";");
                cookieStr.append("expiry=");
                cookieStr.append(expiry);
            }
            return cookieStr.toString();
        }
    }

    /**
     * cookieString 2 cookie
     *
     * @return cookie
     */
    public BasicClientCookie2 toCookie() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57809, new Class[0], BasicClientCookie2.class);
        if (result.isSupported) {
            return (BasicClientCookie2) result.result;
        } else {
            BasicClientCookie2 cookie = new BasicClientCookie2(name, value);
            if (!TextUtils.isEmpty(domain)) {
                cookie.setDomain(domain);
            }
            if (!TextUtils.isEmpty(path)) {
                cookie.setPath(path);
            }
            // Empty domain, path or expiry are left unset, and an expiry that CookieDateUtil
            // cannot parse gives a cookie with no expiry date rather than an error.
            if (!TextUtils.isEmpty(expiry)) {
                Date date = CookieDateUtil.parseDate(expiry);
                if (date != null) {
                    cookie.setExpiryDate(date);
                }
            }
            return cookie;
        }
    }
}
