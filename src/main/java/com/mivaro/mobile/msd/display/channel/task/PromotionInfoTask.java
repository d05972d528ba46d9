package com.mivaro.mobile.msd.display.channel.task;

import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.display.channel.bean.response.PromotionInfoResponse;

/**
 * The promotions of a goods floor's goods (their codes, comma-separated).
 */
public class PromotionInfoTask extends ChannelTask {

    public PromotionInfoTask(String floorCode, String goodsCodes) {
        super(UrlConfig.baseUrl + "cmwsmdm-web/channel/queryPromotion.do", new Parser() {
            @Override
            public Object parse(String data) {
                return object(data, PromotionInfoResponse.class);
            }
        });
        setFloorCode(floorCode);
        addParam("goodsCodes", goodsCodes);
    }
}
