package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.GetCityStoreListBean;

/**
 * 一个城市里按离一点由近到远排的门店：分页取（列表页），或一次取全（地图页）。
 */
public class StoreListTask extends PoiJsonTask {

    public StoreListTask(String cityCode, String lng, String lat, String offset, String pageSize) {
        this(cityCode, lng, lat);
        addParam("offset", offset);
        addParam("limit", pageSize);
    }

    public StoreListTask(String cityCode, String lng, String lat) {
        addParam("cityCode", cityCode);
        addParam("lng", lng);
        addParam("lat", lat);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/store/queryCityStoreList.do";
    }

    @Override
    protected Object parseData(String data) {
        return object(data, GetCityStoreListBean.class);
    }
}
