package com.mivaro.statistics.tools;

/**
 * Whether this run of the app is its first one on the device; decided once per process, before
 * the first resume clears the stored flag.
 */
final class LaunchFlags {

    private static Boolean firstIn;

    private LaunchFlags() {
    }

    static synchronized boolean isFirstIn() {
        if (firstIn == null) {
            PreferenceStore store = StatisticsService.getInstance().getPreferenceStore();
            if (store == null) {
                return false;
            }
            firstIn = Boolean.valueOf(store.getFlag("isFirstIn"));
        }
        return firstIn.booleanValue();
    }
}
