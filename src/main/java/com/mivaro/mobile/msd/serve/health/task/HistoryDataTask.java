package com.mivaro.mobile.msd.serve.health.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.QueryHistoryDataBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.SingleIndicatorDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's recorded values of some indicators, newest first (a list of SingleIndicatorDataBean).
 */
public class HistoryDataTask extends HealthJsonTask {

    private final JSONObject body = new JSONObject();

    public void setMemberCode(String memberCode) {
        body.put("memberCode", memberCode);
    }

    public void setIndicators(List<QueryHistoryDataBean> indicators) {
        body.put("indicators", indicators);
    }

    @Override
    protected String getPath() {
        return "health-web/record/queryHistory.do";
    }

    @Override
    protected Object getBody() {
        return body;
    }

    @Override
    protected Object parseData(String data) {
        return data == null ? new ArrayList<SingleIndicatorDataBean>() : JSON.parseArray(data, SingleIndicatorDataBean.class);
    }
}
