package com.mivaro.mobile.msd.display.channel.task;

import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.display.channel.bean.response.ShoppeResponse;

/**
 * The goods of a goods floor, from the store of the POI.
 */
public class GoodsFloorTask extends ChannelTask {

    public GoodsFloorTask(String poiId, String lng, String lat) {
        super(UrlConfig.baseUrl + "cmwsmdm-web/channel/queryFloorGoods.do", new Parser() {
            @Override
            public Object parse(String data) {
                return object(data, ShoppeResponse.class);
            }
        });
        addParam("poiId", poiId);
        addParam("lng", lng);
        addParam("lat", lat);
    }

    @Override
    public void setFloorCode(String floorCode) {
        super.setFloorCode(floorCode);
        addParam("floorCode", floorCode);
    }
}
