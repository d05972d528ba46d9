package com.mivaro.mobile.msd.serve.health.statistics;

import com.mivaro.mobile.msd.serve.health.utils.StatisticsUtils;

/**
 * Clicks of the health channel page.
 */
public final class HealthStatisticsUtil {

    private HealthStatisticsUtil() {
    }

    public static void clickStatistics(String[] stat) {
        StatisticsUtils.clickStatistics(stat);
    }
}
