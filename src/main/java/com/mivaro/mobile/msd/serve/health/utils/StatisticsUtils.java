package com.mivaro.mobile.msd.serve.health.utils;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Clicks and exposures of the health pages; a stat id is {click number, page_module_element}.
 */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    public static void clickStatistics(String[] stat) {
        if (stat == null || stat.length < 2) {
            return;
        }
        StatisticsTools.setClickEvent(stat[0]);
        String[] spm = stat[1].split("_");
        if (spm.length == 3) {
            StatisticsTools.setSPMClick(spm[0], spm[1], spm[2], null, null);
        }
    }

    public static void exposureStatistics(String[] stat) {
        if (stat == null || stat.length < 2) {
            return;
        }
        StatisticsTools.customEvent("exposure", "eleid", stat[1]);
    }
}
