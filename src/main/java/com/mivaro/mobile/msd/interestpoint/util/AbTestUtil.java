package com.mivaro.mobile.msd.interestpoint.util;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * The A/B test values the app was given, per scene and child scene ("" when none).
 */
public final class AbTestUtil {

    private AbTestUtil() {
    }

    public static String getValue(String sceneKey, String childScene) {
        return SuningSP.getInstance().getPreferencesVal("abtest_" + sceneKey + "_" + childScene, "");
    }

    /** The test's id as the statistics report it: scene_child_value. */
    public static String getMainId(String sceneKey, String childScene) {
        return sceneKey + "_" + childScene + "_" + getValue(sceneKey, childScene);
    }
}
