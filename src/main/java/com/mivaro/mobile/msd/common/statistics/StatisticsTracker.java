package com.mivaro.mobile.msd.common.statistics;

/**
 * A screen that reports the clicks of its lists' rows: the adapters call back with an event of
 * EventCodes or StatisticsIds and its "key@value" parameters.
 */
public interface StatisticsTracker {

    void trackEventWithParams(String[] events, String... values);
}
