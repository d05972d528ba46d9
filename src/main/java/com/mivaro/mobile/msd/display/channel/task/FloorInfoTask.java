package com.mivaro.mobile.msd.display.channel.task;

import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.display.channel.bean.StoreMarketStatus;

/**
 * Whether the store of the POI (or the pick-up station's place) sells now.
 */
public class FloorInfoTask extends ChannelTask {

    public FloorInfoTask(String poiId, String lng, String lat) {
        super(UrlConfig.baseUrl + "cmwsmdm-web/channel/queryStoreStatus.do", new Parser() {
            @Override
            public Object parse(String data) {
                return list(data, StoreMarketStatus.class);
            }
        });
        addParam("poiId", poiId);
        addParam("lng", lng);
        addParam("lat", lat);
    }
}
