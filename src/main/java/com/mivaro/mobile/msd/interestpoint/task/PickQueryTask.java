package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.PickQueryParams;
import com.mivaro.mobile.msd.interestpoint.bean.PickQueryResponse;

/**
 * 一个城市里一点附近的自提点，一页 limit 个，从 start 起。
 */
public class PickQueryTask extends PoiJsonTask {

    public void setParams(PickQueryParams params) {
        addParam("cityCode", params.getCityCode());
        addParam("lng", params.getLng());
        addParam("lat", params.getLat());
        addParam("start", params.getStart());
        addParam("limit", params.getLimit());
        if (params.getBizModeFlag() != null) {
            addParam("bizModeFlag", params.getBizModeFlag());
        }
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/pickup/queryPickUpList.do";
    }

    @Override
    protected Object parseData(String data) {
        PickQueryResponse response = new PickQueryResponse();
        response.setCode("1");
        response.setResultData(object(data, PickQueryResponse.ResultData.class));
        return response;
    }
}
