/*
 * Splits a Set-Cookie style string into name, value, domain, path and expires, and can render it
 * as text or turn it into an Apache BasicClientCookie2.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.WebUtils;

import java.util.Date;

import org.apache.http.impl.cookie.BasicClientCookie2;

public class CookieParser {
	
	public String name;
	public String value;
	public String domain;
	public String path;
	public String expires;
	
	public CookieParser() {
		
	}
	
	// 解析服务器返回的Cookie字符串，第一个键值对为名称和值
	public CookieParser(String cookieStr) {
		// Segments are split on ';' and each one on '=', so only the text between the first and
		// second '=' becomes the value: "a=b=c" yields "b".
		String[] records = cookieStr.split(";");// 先用分号区分每个字段
		if (records != null) {
			for (int i = 0; i < records.length; i++) {
				String pair = records[i].trim();
				String[] ss = pair.split("=");// 再用等号区分键和值
				// A segment with no key, such as one of only spaces, is skipped.
				if (TextUtils.isEmpty(ss[0])) {
					continue;
				}

				String key = ss[0].trim().toLowerCase();
				String value = ss.length > 1 ? ss[1].trim() : "";

				if ("domain".equals(key)) {
					domain = value;
				} else if ("expires".equals(key)) {
					expires = value;
				} else if ("path".equals(key)) {
					path = value;
				} else if (i == 0) {
					name = ss[0].trim();
					this.value = value;
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer cs = new StringBuffer();
		cs.append("name=").append(name);
		cs.append(";").append("value=").append(value);
		if (domain != null) {
			cs.append(";").append("domain=").append(domain);
		}
		if (path != null) {
			cs.append(";").append("path=").append(path);
		}
		if (expires != null) {
			cs.append(";").append("expiry=").append(expires);
		}
		return cs.toString();
	}
	
	// 转换为 BasicClientCookie2，并设置 domain、path 和过期时间
	public BasicClientCookie2 toClientCookie() {
		BasicClientCookie2 cookie = new BasicClientCookie2(name, value);
		if (!TextUtils.isEmpty(domain)) {
			cookie.setDomain(domain);
		}

		if (!TextUtils.isEmpty(path)) {
			cookie.setPath(path);
		}

		// An expires text that WebUtils.parseDate can't turn into a Date leaves the cookie with no
		// expiry date set.
		if (!TextUtils.isEmpty(expires)) {
			Date expiryDate = WebUtils.parseDate(expires);
			if (expiryDate != null) {
				cookie.setExpiryDate(expiryDate);
			}
		}
		return cookie;
	}

}
