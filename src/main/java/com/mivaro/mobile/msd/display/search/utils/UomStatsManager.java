package com.mivaro.mobile.msd.display.search.utils;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * The market pages' statistics: clicks and exposures of their elements, and the add-to-cart
 * records for the recommendations.
 */
public final class UomStatsManager {

    private static final UomStatsManager INSTANCE = new UomStatsManager();

    private UomStatsManager() {
    }

    public static UomStatsManager getInstance() {
        return INSTANCE;
    }

    /**
     * An element's event ("comclick" or "exposure"): page, module, element, element type, goods,
     * shop, merchant, search word, POI, existence flags.
     */
    public void sendEvent(String pageId, String modId, String eleId, String eleType, String prdId, String shopId,
                          String merchantCode, String searchWord, String poiId, String existFlag, String sourceFlag,
                          String eventName) {
        StatisticsTools.customEvent(eventName,
                "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$merchantcode$@$searchvalue$@$poiid$@$existflag$@$sourceflag",
                pageId + "$@$" + modId + "$@$" + eleId + "$@$" + eleType + "$@$" + prdId + "$@$" + shopId + "$@$"
                        + merchantCode + "$@$" + searchWord + "$@$" + poiId + "$@$" + existFlag + "$@$" + sourceFlag);
    }

    /** An add to the cart for the recommendation engine: where from, what goods, which category and store. */
    public void sendBigDataStat(String scene, String pageId, String recValue, String action, String goodsCode,
                                String categoryCode, String handwork, String rank, String sign, String storeCode,
                                String merchantCode, String poiId) {
        StatisticsTools.customEvent("recommend",
                "scene$@$pageid$@$recvalue$@$action$@$prdid$@$catalog$@$handwork$@$rank$@$sign$@$shopid$@$merchantcode$@$poiid",
                scene + "$@$" + pageId + "$@$" + recValue + "$@$" + action + "$@$" + goodsCode + "$@$" + categoryCode + "$@$"
                        + handwork + "$@$" + rank + "$@$" + sign + "$@$" + storeCode + "$@$" + merchantCode + "$@$" + poiId);
    }
}
