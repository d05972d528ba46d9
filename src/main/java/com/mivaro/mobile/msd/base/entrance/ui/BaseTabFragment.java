/*
 * Reports tab page visibility to two statistics trackers, the SA statistics from StatisticsManager
 * and the page tracker from StatisticsHelper, and gives them the page name and data. A resume is
 * reported automatically only on the first onResume. Later shows and hides are reported only when
 * onShow2 and onHide2 are called explicitly, because onPause reports nothing.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.common.statistics.page.StatisticsHelper;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;

/**
 * Tab 页对应的 Fragment，负责页面统计
 */
public class BaseTabFragment extends BaseFragment2 implements IPagerStatistics {

    /**
     * Created lazily by getPageStatisticsData and then reused, so the trackers see the same object
     * on every call.
     */
    private StatisticsData pageStatisticsData;

    // 首次 onResume 时触发一次 onShow2
    private boolean shownOnce = true;

    @Override
    public void onResume() {
        super.onResume();
        // The flag starts true, so only the first resume of this instance reports. For example,
        // resume, pause, resume reports a page resume once.
        if (shownOnce) {
            onShow2();
            shownOnce = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onShow2() {
        SuningLog.d(tag, "SuningTabFrament onShow() ");
        pagerStatisticsOnResume();
    }

    public void onHide2() {
        SuningLog.d(tag, " SuningTabFrament onHide() ");
        pagerStatisticsOnPause();
    }


    public boolean isStatisticsSkipped() {
        return false;
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public String getPagerStatistics() {
        // The page name is empty by default; subclasses override this to give the name they want
        // tracked.
        return "";
    }

    @Override
    public void pagerStatisticsOnResume() {
        StatisticsManager.getInstance().getSAStatistics().pagerOnResume(getActivity(), this);
        StatisticsHelper.getInstance().getPageTracker().onPageResume(this, this);
    }

    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager.getInstance().getSAStatistics().pagerOnPause(getActivity(), this);
        StatisticsHelper.getInstance().getPageTracker().onPagePause(this, this);
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        if (pageStatisticsData == null) {
            pageStatisticsData = new StatisticsData();
        }
        return pageStatisticsData;
    }
}
