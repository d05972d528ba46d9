package com.mivaro.mobile.msd.display.channel.task;

import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.display.channel.bean.EnjoyProMemberResult;

/**
 * Whether the user enjoys the paid membership on a floor (its model code), for the members-only
 * sale.
 */
public class ModelCodeTask extends ChannelTask {

    private final String modelCode;

    public ModelCodeTask(String modelCode) {
        super(UrlConfig.baseUrl + "cmwsmdm-web/channel/queryProMember.do", new Parser() {
            @Override
            public Object parse(String data) {
                return object(data, EnjoyProMemberResult.class);
            }
        });
        this.modelCode = modelCode;
        addParam("modelCode", modelCode);
    }

    public String getModelCode() {
        return modelCode;
    }
}
