package com.mivaro.epa_plugin.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.epa_plugin.config.ConfigNetwork;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A wallet page that led to the passport's login page is opened again through the passport's
 * trust login, which logs the web view in with the wallet session and then goes on to the page
 * the login was for (its targetUrl, else the address itself).
 */
public class TrustLoginUrlUtil {

    public static String buildTrustLoginUrl(String url) {
        String target = null;
        try {
            target = Uri.parse(url).getQueryParameter("targetUrl");
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (TextUtils.isEmpty(target)) {
            target = url;
        }
        try {
            return ConfigNetwork.getInstance().getTrustLoginUrl() + "sysCode=epp&agentType=wap&targetUrl="
                    + URLEncoder.encode(target, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public static String buildLoginUrl(String url) {
        return buildTrustLoginUrl(url);
    }
}
