package com.mivaro.mobile.msd.serve.health.util;

import com.mivaro.mobile.msd.serve.health.utils.StatisticsUtils;

/**
 * Clicks and exposures of the measure report page's buttons.
 */
public final class HealthTrack {

    private HealthTrack() {
    }

    public static void trackClick(TrackEvent event) {
        StatisticsUtils.clickStatistics(event.stat());
    }

    public static void trackExposure(TrackEvent event) {
        StatisticsUtils.exposureStatistics(event.stat());
    }
}
