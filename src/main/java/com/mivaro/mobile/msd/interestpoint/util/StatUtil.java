package com.mivaro.mobile.msd.interestpoint.util;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Statistics of the interest-point pages. A stat id is {click number, page_module_element}
 * (StsCfg): a click reports both, an exposure reports the element once it shows.
 */
public final class StatUtil {

    private StatUtil() {
    }

    /** A click on the element, with the product and shop it concerns (may be null). */
    public static void click(String[] stat, String prdId, String shopId) {
        if (stat == null || stat.length < 2) {
            return;
        }
        StatisticsTools.setClickEvent(stat[0]);
        String[] spm = stat[1].split("_");
        if (spm.length == 3) {
            StatisticsTools.setSPMClick(spm[0], spm[1], spm[2], prdId, shopId);
        }
    }

    public static void clickStatistics(String[] stat) {
        click(stat, null, null);
    }

    public static void statOnClick(String[] stat) {
        click(stat, null, null);
    }

    public static void statOnClickWithParams(String[] stat, String prdId, String shopId) {
        click(stat, prdId, shopId);
    }

    public static void statClick(String[] stat, String prdId, String shopId) {
        click(stat, prdId, shopId);
    }

    public static void recordClick(String[] stat, String prdId, String shopId) {
        click(stat, prdId, shopId);
    }

    public static void report(String[] stat, String prdId, String shopId) {
        click(stat, prdId, shopId);
    }

    /** The element showed on the page. */
    public static void exposure(String[] stat) {
        if (stat == null || stat.length < 2) {
            return;
        }
        StatisticsTools.customEvent("exposure", "eleid", stat[1]);
    }

    public static void expose(String[] stat) {
        exposure(stat);
    }

    public static void statExposure(String[] stat) {
        exposure(stat);
    }

    public static void register(String[] stat) {
        exposure(stat);
    }

    public static void registerExposure(String[] stat) {
        exposure(stat);
    }

    /**
     * An error the page met: the request url, the error code and message, the request, the answer
     * and its trace id (each may be ""), the kind of problem and the page.
     */
    public static void reportError(String url, String code, String message, String request, String response,
                                   String traceId, String kind, String page) {
        SuningLog.e("StatUtil", page + " " + kind + " " + code + " " + message + " " + url + " " + request
                + " " + response + " " + traceId);
        StatisticsTools.customEvent("error", "url$@$code$@$msg$@$type$@$page",
                url + "$@$" + code + "$@$" + message + "$@$" + kind + "$@$" + page);
    }
}
