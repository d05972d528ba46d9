package com.mivaro.mobile.msd.host.guide.util;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;

/**
 * The guide pages show once per app version.
 */
public final class GuideUtil {

    private static final String KEY = "guideShownVersion";

    private GuideUtil() {
    }

    public static boolean isNeedShow() {
        String version = SuningEBuyApplication.getInstance().getVersionName();
        return !String.valueOf(version).equals(SuningEBuyConfig.getInstance().getPreferencesVal(KEY, ""));
    }

    public static void recordShowed() {
        SuningEBuyConfig.getInstance().putPreferencesVal(KEY, String.valueOf(SuningEBuyApplication.getInstance().getVersionName()));
    }
}
