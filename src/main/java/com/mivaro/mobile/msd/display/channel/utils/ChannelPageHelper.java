package com.mivaro.mobile.msd.display.channel.utils;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Remembers which channel page (its code) is open, for the pages' statistics and links back.
 */
public final class ChannelPageHelper {

    private static String pageCode = "";
    private static String pageName = "";

    private ChannelPageHelper() {
    }

    public static void init(String code, Activity activity) {
        pageCode = code == null ? "" : code;
        pageName = activity == null ? "" : activity.getClass().getSimpleName();
        SuningLog.d("ChannelPageHelper", "channel page " + pageName + " " + pageCode);
    }

    public static String getPageCode() {
        return pageCode;
    }

    public static String getPageName() {
        return pageName;
    }
}
