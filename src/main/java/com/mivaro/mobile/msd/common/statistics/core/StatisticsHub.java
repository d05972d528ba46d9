/*
 * Holds one process-wide StatisticsListener. register builds it from a class through
 * StatisticsFactory, and init then starts it and subscribes it to the event bus, so register must
 * come first.
 */
package com.mivaro.mobile.msd.common.statistics.core;

import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 统计编程模型的中心类
 */
public class StatisticsHub {

    private static StatisticsHub INSTANCE = new StatisticsHub();
    private StatisticsListener statistics;
    private StatisticsFactory factory;

    private StatisticsHub() {
        factory = new StatisticsFactory();
    }

    public static StatisticsHub getInstance() {
        return INSTANCE;
    }

    /**
     * A second call replaces the held listener.
     */
    public void register(Class clazz) {
        statistics = factory.create(clazz);
    }

    public void init(Application application) {
        // A failed or missing register leaves statistics null, and init then does nothing.
        if (null != statistics) {
            statistics.init(application);
            // 如果没有注册则注册统计实现类中的统计事件回调函数
            if (!EventBusProvider.isRegistered(statistics)) {
                EventBusProvider.register(statistics);
            }
        }
    }

    public StatisticsListener getStatistics() {
        return statistics;
    }
}
