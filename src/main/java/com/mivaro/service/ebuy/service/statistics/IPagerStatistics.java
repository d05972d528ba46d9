package com.mivaro.service.ebuy.service.statistics;

/**
 * A page (activity or fragment) that reports its views to the statistics.
 */
public interface IPagerStatistics {

    boolean isPagerStatisticsEnable();

    /**
     * The page's name in the statistics.
     */
    String getPagerStatistics();

    StatisticsData getPageStatisticsData();

    void pagerStatisticsOnResume();

    void pagerStatisticsOnPause();
}
