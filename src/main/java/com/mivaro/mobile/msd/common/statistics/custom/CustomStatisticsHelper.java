package com.mivaro.mobile.msd.common.statistics.custom;

import com.mivaro.mobile.msd.common.statistics.core.ClickStatistics;

/**
 * Hands a custom event to the StatisticsHub's implementation, through the event bus.
 */
public final class CustomStatisticsHelper {

    private CustomStatisticsHelper() {
    }

    /**
     * @param eventCode the event's code
     * @param names     parameter names joined by "$@$"
     * @param values    parameter values joined by "$@$"
     */
    public static void customEvent(String eventCode, String names, String values) {
        ClickStatistics.sendCustomEvent(eventCode, names, values);
    }
}
