/*
 * Wraps an event id and payload for the statistics bus, passing both to SuningEvent.
 */
package com.mivaro.mobile.msd.common.statistics.core;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 统计事件
 */
public class StatisticsEvent extends SuningEvent {

    public StatisticsEvent(int id, Object data) {
        super(id, data);
    }
}
