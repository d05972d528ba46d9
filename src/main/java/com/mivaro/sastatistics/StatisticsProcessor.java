package com.mivaro.sastatistics;

import com.mivaro.sastatistics.tools.StatisticsService;

import org.json.JSONObject;

import java.util.Map;

/**
 * Shorthand for recording SA events and reading the system data the SA statistics keep.
 */
public final class StatisticsProcessor {

    private StatisticsProcessor() {
    }

    /**
     * An event on a page: the page is spm C, the event id spm D, the label the custom attribute.
     */
    public static void setCustomEvent(String pageName, String eventId, String eventLabel) {
        StatisticsService.getInstance().trackCustomEvent("", "", pageName, eventId, eventLabel, "", "");
    }

    /**
     * A named event with attributes.
     */
    public static void setCustomEvent(String eventName, Map<String, String> attributes) {
        JSONObject data = new JSONObject();
        try {
            data.put("name", eventName);
            data.put("attributes", new JSONObject(attributes == null ? new java.util.HashMap<String, String>() : attributes));
        } catch (Exception e) {
            return;
        }
        StatisticsService.getInstance().record("custom", data);
    }

    /**
     * A copy of the system data, e.g. "snsr" (the advert source as JSON) and "location".
     */
    public static Map<String, String> getSystemData() {
        return StatisticsService.getInstance().getSystemData();
    }
}
