package com.mivaro.mobile.common.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics given as one map of named fields: pgcate, prdtp, tag, pgtitile, prdid, shopid
 * and supid are the seven layers; every other field (poiid, abMainId...) goes with the page view.
 */
public class PageStatistics extends PageStatisticsData {

    private static final String[] LAYER_KEYS = {"pgcate", "prdtp", "tag", "pgtitile", "prdid", "shopid", "supid"};

    public void setPageParams(Map<String, String> pageParams) {
        if (pageParams == null) {
            return;
        }
        Map<String, String> rest = new HashMap<String, String>(pageParams);
        for (int i = 0; i < LAYER_KEYS.length; i++) {
            if (rest.containsKey(LAYER_KEYS[i])) {
                setLayer(i + 1, rest.remove(LAYER_KEYS[i]));
            }
        }
        setCustomParams(rest);
    }
}
