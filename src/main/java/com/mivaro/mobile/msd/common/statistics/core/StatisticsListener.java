package com.mivaro.mobile.msd.common.statistics.core;

import android.support.v4.app.Fragment;

import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.IStatistics;

/**
 * 统计的适配层
 */
public interface StatisticsListener extends IStatistics {

    /**
     * Receives the payload of a custom statistics event. Implementations must check its type
     * themselves.
     */
    void onCustomEvent(Object obj);

    /**
     * 监听Fragment的Resume
     *
     * @param fragment             Fragment
     * @param iPagerStatistics pager统计接口
     */
    void onFragmentResume(Fragment fragment, IPagerStatistics iPagerStatistics);

    /**
     * 监听Fragment的Pause
     *
     * @param fragment             Fragment
     * @param iPagerStatistics pager统计接口
     */
    void onFragmentPause(Fragment fragment, IPagerStatistics iPagerStatistics);

    /**
     * Entry point for events delivered through the event bus. event.id selects the handling.
     */
    void onSuningEvent(StatisticsEvent event);
}
