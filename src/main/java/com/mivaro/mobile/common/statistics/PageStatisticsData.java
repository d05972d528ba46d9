package com.mivaro.mobile.common.statistics;

import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of a page: its seven layers, the page (class) name, and the page's own fields
 * such as the poiid that go with each page view.
 */
public class PageStatisticsData extends StatisticsData {

    private String pageUrl;

    private final Map<String, String> customParams = new HashMap<String, String>();

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /** The page's own fields, added to those set before. */
    public void setCustomParams(Map<String, String> params) {
        if (params != null) {
            customParams.putAll(params);
        }
    }

    /** The same as {@link #setCustomParams}. */
    public void setEventPair(Map<String, String> eventPair) {
        setCustomParams(eventPair);
    }

    /** The same as {@link #setCustomParams}. */
    public void setCustomData(Map<String, String> data) {
        setCustomParams(data);
    }

    /** The same as {@link #setCustomParams}. */
    public void setExtraParams(Map<String, String> params) {
        setCustomParams(params);
    }

    /** The same as {@link #setCustomParams}. */
    public void setPublicParams(Map<String, String> params) {
        setCustomParams(params);
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }
}
