package com.mivaro.mobile.msd.display.search.utils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * The market category page's sort clicks and its error reports.
 */
public final class UomStatickUtils {

    /** The delivery time sort's module. */
    public static final String DELIVERY_TIME_SORT = "ns532_9";

    private UomStatickUtils() {
    }

    /** A sort choice clicked: the module, the choice's place from 1 and the POI. */
    public static void snpmStat(String modId, int position, String poiId) {
        StatisticsTools.setSPMClick("ns532", modId, modId + "_" + position, "", poiId);
    }

    /** An error: url, code, message, two extras, trace id, module and page. */
    public static void uomStat(String url, String code, String message, String extra1, String extra2, String traceId,
                               String module, String page) {
        SuningLog.e("UomStatickUtils", page + " " + module + " " + code + " " + message + " " + url + " " + traceId);
        StatisticsTools.customEvent("error", "url$@$code$@$msg$@$ext1$@$ext2$@$traceid$@$module$@$page",
                url + "$@$" + code + "$@$" + message + "$@$" + extra1 + "$@$" + extra2 + "$@$" + traceId + "$@$" + module + "$@$" + page);
    }
}
