package com.mivaro.mobile.msd.serve.health.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;

import java.util.ArrayList;

/**
 * The user's family members (a list of MemberInfoBean).
 */
public class MemberListTask extends HealthJsonTask {

    @Override
    protected String getPath() {
        return "health-web/member/queryMembers.do";
    }

    @Override
    protected Object getBody() {
        return null;
    }

    @Override
    protected Object parseData(String data) {
        return data == null ? new ArrayList<MemberInfoBean>() : JSON.parseArray(data, MemberInfoBean.class);
    }
}
