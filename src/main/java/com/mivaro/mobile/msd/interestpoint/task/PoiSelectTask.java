package com.mivaro.mobile.msd.interestpoint.task;

/**
 * 告诉地址中心用户换了兴趣点（从哪个换到哪个，怎么换的）。
 */
public class PoiSelectTask extends PoiJsonTask {

    public PoiSelectTask(String lastPoiId, String selectedPoiId, String changeType) {
        addParam("lastPoiId", lastPoiId);
        addParam("poiId", selectedPoiId);
        addParam("changeType", changeType);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/selectPoi.do";
    }

    @Override
    protected Object parseData(String data) {
        return data;
    }
}
