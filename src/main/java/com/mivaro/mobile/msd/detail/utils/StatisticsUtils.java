package com.mivaro.mobile.msd.detail.utils;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Clicks of the goods detail's recommendations: the element, the POI, what was clicked and the goods.
 */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    public static void clickStatistics(String eleId, String poiId, String eleName, String goodsCode, String storeCode,
                                       String merchantCode, String extra) {
        String[] spm = eleId == null ? new String[0] : eleId.split("_");
        String pageId = spm.length > 0 ? spm[0] : "";
        String modId = spm.length > 1 ? spm[0] + "_" + spm[1] : "";
        StatisticsTools.setSPMClick(pageId, modId, eleId, goodsCode, storeCode);
        StatisticsTools.customEvent("click", "eleid$@$poiid$@$elename$@$merchantcode$@$extra",
                eleId + "$@$" + poiId + "$@$" + eleName + "$@$" + merchantCode + "$@$" + (extra == null ? "" : extra));
    }
}
