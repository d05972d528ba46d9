package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Statistics of a module's requests and clicks, reported through StatisticsReporter.
 */
public class StatisticsUtil {

    /**
     * A module starts a timed request.
     */
    public static void startRequestTiming(String moduleName) {
        StatisticsReporter.reportEvent(moduleName);
    }

    public static void recordClick(String clickType, String name) {
        StatisticsReporter.reportEvent(clickType + "_" + name);
    }

    public static void recordRequestError(String moduleName, String api, String errorType, String errorDetail) {
        StatisticsReporter.reportError(moduleName, api, errorType, errorDetail);
    }

    public static void recordRequestTime(String moduleName, long cost) {
        StatisticsReporter.reportEventWithCost(moduleName, cost);
    }
}
