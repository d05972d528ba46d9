package com.mivaro.mobile.msd.display.channel.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.display.channel.bean.GlobalLabel;
import com.mivaro.mobile.msd.display.channel.bean.GoodsLabelMeta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The labels (price tags, picture coupons) of up to 20 goods of a floor, by goods code.
 */
public class GoodsLabelTask extends ChannelTask {

    private String modelCode;

    public GoodsLabelTask(List<GoodsLabelMeta> goods, String scene, String storeParams) {
        super(UrlConfig.baseUrl + "cmwsmdm-web/channel/queryGoodsLabel.do", new Parser() {
            @Override
            public Object parse(String data) {
                LinkedHashMap<String, GlobalLabel> labels = new LinkedHashMap<>();
                JSONObject object = data == null ? null : JSON.parseObject(data);
                if (object != null) {
                    for (Map.Entry<String, Object> entry : object.entrySet()) {
                        labels.put(entry.getKey(), JSON.parseObject(JSON.toJSONString(entry.getValue()), GlobalLabel.class));
                    }
                }
                return labels;
            }
        });
        addParam("goods", JSON.toJSONString(goods));
        addParam("scene", scene);
        addParam("storeParams", storeParams);
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }
}
