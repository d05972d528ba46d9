package com.mivaro.mobile.msd.common.constants;

import com.mivaro.mobile.msd.common.statistics.EventCodes;

/**
 * The event codes of the screens, as the goods screens name them: those of EventCodes.
 */
public interface StatisticsConstants extends EventCodes {
}
