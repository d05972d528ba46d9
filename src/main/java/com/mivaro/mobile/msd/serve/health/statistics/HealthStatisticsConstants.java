package com.mivaro.mobile.msd.serve.health.statistics;

/**
 * Statistics ids of the health channel page: {click number, page_module_element}.
 */
public interface HealthStatisticsConstants {

    interface HealthRecord {
        String[] RECORD_BUTTON = {"496001", "ns496_1_1"};
    }
}
