/*
 * Forwards page resume and pause events to StatisticsHelper, but only while
 * KernelConfig.isLogEnabled() returns true.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 
 * 统计分发器,管理具体统计方式
 * 
 */
public class StatisticsDispatcher {
    /**
     * Private and initialized to 2, the only case the switches handle.
     */
    private static int statisticsMode = 2;

    public static void onResume(Context activity, String statisticsKey) {
        if (KernelConfig.isLogEnabled()) {
            switch (statisticsMode) {
            case 2:
                StatisticsHelper.onResume(activity, statisticsKey);
                break;
            }
        }
    }

    public static void onPause(Context activity, String statisticsKey) {
        if (KernelConfig.isLogEnabled()) {
            switch (statisticsMode) {
            case 2:
                // The statistics key is not forwarded on pause; StatisticsHelper.onPause takes
                // only the context.
                StatisticsHelper.onPause(activity);
                break;
            }
        }
    }

}
