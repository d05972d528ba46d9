package com.mivaro.mobile.msd.display.channel.utils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * A channel page's clicks, exposures and errors, named by page, module and element.
 */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void trackClick(String pageId, String modId, String eleId, String prdId, String shopId) {
        StatisticsTools.setSPMClick(pageId, modId, eleId, prdId, shopId);
    }

    public static void trackExpose(String pageId, String modId, String eleId, String prdId, String shopId) {
        StatisticsTools.customEvent("exposure", "pageid$@$modid$@$eleid$@$prdid$@$shopid",
                pageId + "$@$" + modId + "$@$" + eleId + "$@$" + (prdId == null ? "" : prdId) + "$@$" + (shopId == null ? "" : shopId));
    }

    /** A request that failed: its url, the error's code and description, the headers, module and page. */
    public static void trackError(String url, String code, String desc, String headers, String module, String page) {
        SuningLog.e("TrackUtils", page + " " + module + " " + code + " " + desc + " " + url);
        StatisticsTools.customEvent("error", "url$@$code$@$desc$@$headers$@$module$@$page",
                url + "$@$" + code + "$@$" + desc + "$@$" + headers + "$@$" + module + "$@$" + page);
    }
}
