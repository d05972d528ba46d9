/*
 * Routes each StatisticsEvent with id 5, as posted by ClickStatistics, to onCustomEvent; other ids
 * are ignored.
 */
package com.mivaro.mobile.msd.common.statistics.core;

public abstract class AbstractStatistics implements StatisticsListener {
    @Override
    public void onSuningEvent(StatisticsEvent event) {
        switch (event.id) {
            // 自定义事件
            case 5:
                onCustomEvent(event.data);
                break;
        }
    }
}
