/*
 * Base class for fragments that report page views. Because fragment visibility does not follow the
 * host's lifecycle, onShow and onHide are the entry points and run the pager hooks only when
 * statistics are enabled. The SA tracker receives the fragment as both arguments, while the CT
 * tracker receives the host activity and is skipped when the fragment is detached. StatisticsData
 * is created lazily, as in the activity version.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Fragment;

/**
 * 需要统计的fragment去继承该类
 */
public abstract class StatisticsFragment extends Fragment implements IPagerStatistics {

	private StatisticsData mStatisticsData;

	/**
	 * 显示页面时调用的方法
	 */
	public void onShow() {

		// Subclasses can override isPagerStatisticsEnable to return false and silence both hooks.
		if (isPagerStatisticsEnable()) {
			pagerStatisticsOnResume();
		}
	}

	/**
	 * 隐藏或关闭页面时调用的方法
	 */
	public void onHide() {

		if (isPagerStatisticsEnable()) {
			pagerStatisticsOnPause();
		}
	}

	@Override
	public boolean isPagerStatisticsEnable() {

		return true;
	}

	@Override
	public void pagerStatisticsOnResume() {

		StatisticsManager mgr = StatisticsManager.getInstance();

		if (null != mgr) {
			// The cast assumes the SA tracker implements ISAStatistics; any other type throws
			// ClassCastException here.
			ISAStatistics csmStatistics = (ISAStatistics) mgr.getSAStatistics();
			if (null != csmStatistics) {
				csmStatistics.pagerOnResume(this, this);
			}

			IStatistics ctStatistics = mgr.getCTStatistics();
			// getActivity() is null before attach or after detach, so the CT report is dropped
			// then instead of failing.
			Activity activity = getActivity();
			if (null != ctStatistics && null != activity) {
				ctStatistics.pagerOnResume(activity, this);
			}
		}
	}

	@Override
	public void pagerStatisticsOnPause() {

		StatisticsManager mgr = StatisticsManager.getInstance();

		if (null != mgr) {
			ISAStatistics csmStatistics = (ISAStatistics) mgr.getSAStatistics();
			if (null != csmStatistics) {
				csmStatistics.pagerOnPause(this, this);
			}

			IStatistics ctStatistics = mgr.getCTStatistics();
			Activity activity = getActivity();
			if (null != ctStatistics && null != activity) {
				ctStatistics.pagerOnPause(activity, this);
			}
		}
	}

	@Override
	public StatisticsData getPageStatisticsData() {

		if (null == mStatisticsData) {
			mStatisticsData = new StatisticsData();
		}

		return mStatisticsData;
	}
}
