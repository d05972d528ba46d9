/*
 * Base class for activities that report page views. The two pager hooks fetch the shared
 * StatisticsManager and forward the activity, as both context and IPagerStatistics, to the SA
 * tracker and then the CT tracker, skipping any that is null. The class does not override onResume
 * or onPause, so a subclass must call the hooks itself. The page's StatisticsData is created
 * lazily on first request and kept for the activity's lifetime.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;

/**
 * 需要统计的activity去继承该类
 */
public abstract class StatisticsActivity extends Activity implements IPagerStatistics {

	private StatisticsData mStatisticsData;

	@Override
	public boolean isPagerStatisticsEnable() {

		return true;
	}

	@Override
	public void pagerStatisticsOnResume() {

		StatisticsManager mgr = StatisticsManager.getInstance();

		// A null manager turns the hook into a no-op.
		if (null != mgr) {
			IStatistics csmStatistics = mgr.getSAStatistics();
			if (null != csmStatistics) {
				csmStatistics.pagerOnResume(this, this);
			}

			IStatistics ctStatistics = mgr.getCTStatistics();
			if (null != ctStatistics) {
				ctStatistics.pagerOnResume(this, this);
			}
		}
	}

	@Override
	public void pagerStatisticsOnPause() {

		StatisticsManager mgr = StatisticsManager.getInstance();

		if (null != mgr) {
			IStatistics csmStatistics = mgr.getSAStatistics();
			if (null != csmStatistics) {
				csmStatistics.pagerOnPause(this, this);
			}

			IStatistics ctStatistics = mgr.getCTStatistics();
			if (null != ctStatistics) {
				ctStatistics.pagerOnPause(this, this);
			}
		}
	}

	@Override
	public StatisticsData getPageStatisticsData() {

		// Lazy creation means callers always get the same non-null instance, so layers set earlier
		// persist across resume and pause reports.
		if (null == mStatisticsData) {
			mStatisticsData = new StatisticsData();
		}

		return mStatisticsData;
	}
}
