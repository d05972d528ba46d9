package com.mivaro.mobile.msd.common.statistics;

/**
 * A Utility for event track
 */
public interface EventTracker {
    void track(String[] event, String... params);
}
