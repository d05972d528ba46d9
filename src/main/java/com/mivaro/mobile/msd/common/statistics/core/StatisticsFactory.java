/*
 * Builds a statistics listener by reflection through the class's no-argument constructor.
 * Instantiation or access failures are logged and give null.
 */
package com.mivaro.mobile.msd.common.statistics.core;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 统计实现类的工厂类
 */
class StatisticsFactory {
    StatisticsListener create(Class clazz) {
        StatisticsListener statisticsImpl = null;
        try {
            // A class that is not a StatisticsListener throws ClassCastException here.
            statisticsImpl = (StatisticsListener) clazz.newInstance();
        } catch (InstantiationException e) {
            SuningLog.e("UMStatisticsFatory", e);
        } catch (IllegalAccessException e) {
            SuningLog.e("UMStatisticsFatory", e);
        }
        return statisticsImpl;
    }
}
