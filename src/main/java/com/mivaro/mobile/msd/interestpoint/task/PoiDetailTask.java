package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.LocateBean;

/**
 * 搜到的一个地点对应的兴趣点和最近的自提点。
 */
public class PoiDetailTask extends PoiJsonTask {

    public PoiDetailTask(String poiId, String poiTitle, String poiAddress) {
        addParam("poiId", poiId);
        addParam("poiName", poiTitle);
        addParam("address", poiAddress);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/queryPoiDetail.do";
    }

    @Override
    protected Object parseData(String data) {
        return object(data, LocateBean.class);
    }
}
