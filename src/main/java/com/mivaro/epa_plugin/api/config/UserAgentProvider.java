package com.mivaro.epa_plugin.api.config;

import android.os.Build;

/**
 * The user agent of the plug-in's requests: the plug-in and its version, then the system and the
 * device.
 */
public class UserAgentProvider {

    public static String getUserAgent() {
        return "SNYifubaoPlugin/2.8.2 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
