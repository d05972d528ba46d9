package com.mivaro.mobile.msd.common.statistics.page;

import android.support.v4.app.Fragment;

import com.mivaro.mobile.msd.common.statistics.core.StatisticsHub;
import com.mivaro.mobile.msd.common.statistics.core.StatisticsListener;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;

/**
 * Page statistics of the tab fragments, reported to the StatisticsHub's implementation.
 */
public final class StatisticsHelper {

    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    private final PageTracker pageTracker = new PageTracker();

    private StatisticsHelper() {
    }

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public PageTracker getPageTracker() {
        return pageTracker;
    }

    /**
     * Tells the hub when a fragment page shows and hides.
     */
    public static class PageTracker {

        public void onPageResume(Fragment fragment, IPagerStatistics pagerStatistics) {
            StatisticsListener statistics = StatisticsHub.getInstance().getStatistics();
            if (statistics != null) {
                statistics.onFragmentResume(fragment, pagerStatistics);
            }
        }

        public void onPagePause(Fragment fragment, IPagerStatistics pagerStatistics) {
            StatisticsListener statistics = StatisticsHub.getInstance().getStatistics();
            if (statistics != null) {
                statistics.onFragmentPause(fragment, pagerStatistics);
            }
        }
    }
}
