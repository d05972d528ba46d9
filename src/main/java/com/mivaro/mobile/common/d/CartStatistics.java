package com.mivaro.mobile.common.d;

import android.text.TextUtils;

import com.mivaro.mobile.common.statistics.HeaderFormatter;
import com.mivaro.mobile.common.statistics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

/** The statistics of the cart and order screens: events, clicks and error (monitor) reports. */
public class CartStatistics {

    /** The request headers as one line, sent with the error reports to trace the request. */
    public static String formatHeaders(Map<String, String> headers) {
        return HeaderFormatter.format(headers);
    }

    /** An event with its fields, e.g. "exposure" or "comclick". */
    public static void onEvent(String eventName, Map<String, String> fields) {
        StatisticsHelper.onEvent(eventName, fields);
    }

    /**
     * A click on the element eleId ("ns114_3_1": page "ns114", module "ns114_3") at the given
     * POI, with the element's name.
     */
    public static void onElementClick(String eleId, String poiId, String eleName) {
        if (TextUtils.isEmpty(eleId)) {
            return;
        }
        int first = eleId.indexOf('_');
        int second = first < 0 ? -1 : eleId.indexOf('_', first + 1);
        Map<String, String> data = new HashMap<String, String>();
        data.put("pageid", first < 0 ? eleId : eleId.substring(0, first));
        data.put("modid", second < 0 ? eleId : eleId.substring(0, second));
        data.put("eleid", eleId);
        data.put("elename", eleName == null ? "" : eleName);
        data.put("poiid", poiId == null ? "" : poiId);
        StatisticsHelper.onEvent("comclick", data);
    }

    /** An error (monitor) report of a module's page, with the fields that {@link ErrorReport.Builder} built. */
    public static void reportError(String module, String page, Map<String, Object> fields) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("module", module == null ? "" : module);
        data.put("page", page == null ? "" : page);
        if (fields != null) {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                data.put(field.getKey(), field.getValue() == null ? "" : String.valueOf(field.getValue()));
            }
        }
        StatisticsHelper.onEvent("uom", data);
    }
}
