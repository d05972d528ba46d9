package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.BaiduPoiInfo;

/**
 * 按关键字搜地点，离城市中心由近到远。
 */
public class SearchPoiTask extends PoiJsonTask {

    public SearchPoiTask(String keyword, String lng, String lat) {
        addParam("keyword", keyword);
        addParam("lng", lng);
        addParam("lat", lat);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/searchPoi.do";
    }

    @Override
    protected Object parseData(String data) {
        return list(data, BaiduPoiInfo.class);
    }
}
