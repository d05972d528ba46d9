package com.mivaro.mobile.msd.serve.health.utils;

/**
 * Statistics ids of the device binding page: {click number, page_module_element}.
 */
public interface StatisticsConstants {

    interface BindDevices {
        String[] BIND_SUCCESS_BACK = {"497001", "ns497_1_1"};
        String[] DEVICE_MANAGE = {"497002", "ns497_1_2"};
        String[] MANUAL_INPUT = {"497003", "ns497_1_3"};
        String[] SEARCH_RETRY = {"497004", "ns497_1_4"};
        String[] WEIGH_NOW = {"497005", "ns497_1_5"};
        String[] CONNECT_RETRY = {"497006", "ns497_1_6"};
        String[] BUY = {"497007", "ns497_1_7"};
    }
}
