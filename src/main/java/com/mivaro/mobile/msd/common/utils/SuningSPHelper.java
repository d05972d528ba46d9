package com.mivaro.mobile.msd.common.utils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * Counters kept in the app's preferences.
 */
public final class SuningSPHelper {

    public static final String KEY_POPUP_COUNT_USE_LAST_POI = "popup_count_use_last_poi";

    private SuningSPHelper() {
    }

    /** Counts one more time that the user kept the last POI in the POI choice popup. */
    public static void addPopupCountUseLastPoi() {
        SuningSP sp = SuningSP.getInstance();
        sp.putPreferencesVal(KEY_POPUP_COUNT_USE_LAST_POI,
                sp.getPreferencesVal(KEY_POPUP_COUNT_USE_LAST_POI, 0) + 1);
    }
}
