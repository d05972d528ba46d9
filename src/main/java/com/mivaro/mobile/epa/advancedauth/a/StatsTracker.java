/*
 * Forwards analytics events to StatisticsManager2 with one extra key/value pair; trackClick files
 * the name under the "clickno" key of the "click" event.
 */
package com.mivaro.mobile.epa.advancedauth.a;

import com.mivaro.sastatistics.StatisticsManager2;

public class StatsTracker {
    public static void trackClick(String name) {
        track("click", "clickno", name);
    }

    public static void track(String eventId, String key, String label) {
        // Exceptions from the statistics call are swallowed, so a tracking failure does not reach
        // the caller.
        try {
            StatisticsManager2.trackEventWithExtra(eventId, key, label);
        } catch (Exception ignored) {
        }
    }
}
