package com.mivaro.mobile.msd.serve.health.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.EquipmentBean;

import java.util.ArrayList;

/**
 * The user's bound devices of a type (a list of EquipmentBean, empty when none is bound).
 */
public class EquipmentTask extends HealthJsonTask {

    private String equipType;

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    @Override
    protected String getPath() {
        return "health-web/device/queryDevices.do";
    }

    @Override
    protected Object getBody() {
        JSONObject body = new JSONObject();
        body.put("equipType", equipType);
        return body;
    }

    @Override
    protected Object parseData(String data) {
        return data == null ? new ArrayList<EquipmentBean>() : JSON.parseArray(data, EquipmentBean.class);
    }
}
