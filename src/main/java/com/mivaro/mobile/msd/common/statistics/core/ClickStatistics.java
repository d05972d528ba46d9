/*
 * Packs a custom event's name, parameter names and values into a Bundle under the keys
 * UmengStatistics reads, and posts it as StatisticsEvent id 5 on the default EventBus.
 */
package com.mivaro.mobile.msd.common.statistics.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.event.EventBus;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ClickStatistics {

    private static void post2(SuningEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 发送自定义事件
     *
     * @param eventName 事件编码
     * @param arNames   参数名称
     * @param arValues  参数值
     */
    public static void sendCustomEvent(String eventName, String arNames, String arValues) {
        // A null or empty event name is dropped without posting.
        if (!TextUtils.isEmpty(eventName)) {
            Bundle bundle = new Bundle();
            bundle.putString("eventname", eventName);
            bundle.putString("names", arNames);
            bundle.putString("valus", arValues);
            ClickStatistics.post2(new StatisticsEvent(5, bundle));
        }
    }
}
