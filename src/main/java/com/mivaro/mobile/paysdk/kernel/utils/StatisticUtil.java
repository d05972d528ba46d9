package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Request statistics of a page, reported through StatisticsReporter.
 */
public class StatisticUtil {

    public static void reportError(String pageName, String url, String errorType, String errorDetail) {
        StatisticsReporter.reportError(pageName, url, errorType, errorDetail);
    }

    public static void reportEventWithCost(String pageName, long cost) {
        StatisticsReporter.reportEventWithCost(pageName, cost);
    }
}
