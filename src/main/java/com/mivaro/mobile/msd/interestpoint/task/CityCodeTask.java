package com.mivaro.mobile.msd.interestpoint.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 城市名查城市编码；结果是编码字符串，查门店列表时用。
 */
public class CityCodeTask extends PoiJsonTask {

    public CityCodeTask(String cityName) {
        addParam("cityName", cityName);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/queryCityCode.do";
    }

    @Override
    protected Object parseData(String data) {
        JSONObject object = data == null ? null : JSON.parseObject(data);
        return object == null ? "" : object.getString("cityCode");
    }
}
