package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;

import com.mivaro.sastatistics.StatisticsManager2;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.Map;

import org.json.JSONObject;

/**
 * The wallet modules' page and event records, handed to the app's statistics. A failing record
 * never breaks the caller.
 */
public class StatisticsProcessorUtil {

    public static void onResume(Activity activity, String pageName) {
        try {
            StatisticsManager2.onPageStart(activity, pageName);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static void onPause(Activity activity) {
        try {
            StatisticsManager2.onPause(activity);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static void setCustomEvent(String eventName, String key, String value) {
        try {
            StatisticsProcessor.setCustomEvent(eventName, key, value);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Records a set of values as one custom event under identifier, the values as a JSON object.
     * The statistics send their records on their own schedule, so immediately changes nothing.
     */
    public static void setCustomData(String identifier, String appKey, Map<String, Object> data, boolean immediately) {
        setCustomEvent(identifier, appKey, data == null ? "{}" : new JSONObject(data).toString());
    }

}
