package com.mivaro.statistics;

import android.app.Activity;
import android.content.Context;

import com.mivaro.sastatistics.tools.StatisticsService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page and event statistics of the app's screens: pages go to the operations statistics (SA),
 * custom data with a label to the performance statistics as well.
 */
public final class StatisticsProcessor {

    private StatisticsProcessor() {
    }

    public static void onResume(Context context) {
        StatisticsService.getInstance().onPageStart(context, null);
    }

    public static void onPause(Context context) {
        onPause(context, null);
    }

    /**
     * The page named pageName (or the activity's class without a name) ends.
     */
    public static void onPause(Context context, String pageName) {
        StatisticsService service = StatisticsService.getInstance();
        if (pageName != null) {
            service.onPageStart(context, pageName);
        }
        service.onPageEnd(context, pageName);
        service.onPause(context);
    }

    /** The session the app's requests carry; reports name it as system data "sessionId". */
    public static void setSessionID(String sessionId) {
        StatisticsService.getInstance().putSystemData("sessionId", sessionId);
    }

    /** A click or event by its id. */
    public static void setCustomData(String eventId) {
        StatisticsService.getInstance().trackEvent(eventId, "");
    }

    /**
     * A custom record: also sent to the performance statistics.
     */
    public static void setCustomData(String key, String value, Object label, boolean isLabelNeedInclude) {
        CloudytraceStatisticsProcessor.setCustomData(key, value, label, isLabelNeedInclude);
        StatisticsService.getInstance().trackEventWithExtra(key, value, String.valueOf(label));
    }

    /**
     * A search: keyword, number of results, search type, and up to four more attributes.
     */
    public static void setSearch(String keyWord, String resultCount, String searchType, String a, String b, String c, String d) {
        JSONObject data = new JSONObject();
        try {
            data.put("keyWord", keyWord == null ? "" : keyWord);
            data.put("result", resultCount == null ? "" : resultCount);
            data.put("searchType", searchType == null ? "" : searchType);
            data.put("extend", (a == null ? "" : a) + "|" + (b == null ? "" : b) + "|" + (c == null ? "" : c) + "|" + (d == null ? "" : d));
        } catch (JSONException e) {
            return;
        }
        StatisticsService.getInstance().record("search", data);
    }
}
