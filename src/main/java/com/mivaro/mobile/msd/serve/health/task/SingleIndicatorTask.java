package com.mivaro.mobile.msd.serve.health.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.SingleIndicatorDataBean;

/**
 * A member's last recorded value of one indicator (SingleIndicatorDataBean, null when none).
 */
public class SingleIndicatorTask extends HealthJsonTask {

    private final JSONObject body = new JSONObject();

    public void setMemberCode(String memberCode) {
        body.put("memberCode", memberCode);
    }

    public void setCategoryCode(String categoryCode) {
        body.put("categoryCode", categoryCode);
    }

    public void setIndicatorCode(String indicatorCode) {
        body.put("indicatorCode", indicatorCode);
    }

    @Override
    protected String getPath() {
        return "health-web/record/queryLatest.do";
    }

    @Override
    protected Object getBody() {
        return body;
    }

    @Override
    protected Object parseData(String data) {
        return data == null ? null : JSON.parseObject(data, SingleIndicatorDataBean.class);
    }
}
