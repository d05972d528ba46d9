/*
 * Turns compact event descriptions into the key and value strings sent to two custom-event sinks,
 * StatisticsTools and CustomStatisticsHelper. trackEvent and trackIndexedEvent build a code and
 * name pair and hand it to trackEventWithParams, which joins the name, the current POI id and any
 * key@value parameters with $@$ separators.
 */
package com.mivaro.mobile.msd.common.statistics;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.custom.CustomStatisticsHelper;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

public class StatisticsUtil {
    private static final Object TAG = "StatisticsUtil";

    public StatisticsUtil() {
    }

    public static void trackEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            String[] eventArr;
            if(event.contains("|")){
                // split drops a trailing empty piece, so "A|" gives a one-element array that
                // trackEventWithParams rejects, and "A|B|C" keeps only A and B as code and name.
                eventArr = event.split("\\|");
            }else{
                // Without a pipe the name is empty, so no eventName entry is added later.
                eventArr = new String[]{event,""};
            }
            trackEventWithParams(eventArr);
        }

    }

    public static void trackEventWithParams(String[] event, String... params) {
        if (event != null && event.length >= 2) {
            try {
                String poiId = getPoiId();
                String eventCode = event[0];
                String eventName = event[1];
                if (TextUtils.isEmpty(eventCode)) {
                    SuningLog.d(TAG, "eventCode or  eventName is empty, return!");
                } else {
                    StringBuffer paramsKeys = new StringBuffer();
                    StringBuffer paramsValues = new StringBuffer();
                    if (!TextUtils.isEmpty(eventName)) {
                        paramsKeys.append("eventName$@$");
                        paramsValues.append(eventName).append("$@$");
                    }

                    paramsKeys.append("");
                    // The POI id always fills a value slot, so with name "Click" and no POI the
                    // values begin as "Click$@$0".
                    paramsValues.append(poiId);
                    if (params != null && params.length > 0) {
                        String[] paramArray = params;
                        int paramCount = params.length;

                        for (int index = 0; index < paramCount; ++index) {
                            String param = paramArray[index];
                            // A parameter needs an @ after its first character. The key is the
                            // text before the first @ and the value the text up to the next @, so
                            // "id@5" adds $@$5, and "id@" adds an empty value because split with
                            // -1 keeps the trailing empty piece. Parameters of any other shape are
                            // skipped silently.
                            if (!TextUtils.isEmpty(param) && param.indexOf("@") > 0) {
                                String key = param.split("@")[0];
                                String value = param.split("@", -1)[1];
                                paramsKeys.append("$@$").append(key);
                                paramsValues.append("$@$").append(value);
                            }
                        }

                    }

                    // Both sinks get identical strings; an exception in the first skips the second
                    // and is only printed.
                    StatisticsTools.customEvent(eventCode, paramsKeys.toString(), paramsValues.toString());
                    CustomStatisticsHelper.customEvent(eventCode, paramsKeys.toString(), paramsValues.toString());
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } else {
            SuningLog.d(TAG, "statisticsOnClick init error or param is error, return!");
        }
    }

    private static String getPoiId() {
        String poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        if (TextUtils.isEmpty(poiId)) {
            // A null or empty POI id is reported as "0".
            poiId = "0";
        }

        return poiId;
    }

    public static void trackIndexedEvent(int index) {
        // The second element is 1 plus the index, so index 2 gives the name "3", while 10101 +
        // index, here 10103, is the argument to String.format.
        trackEventWithParams(new String[]{String.format("", 10101 + index), 1 + index + ""});
    }
}
