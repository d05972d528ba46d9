package com.mivaro.mobile.msd.serve.health.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportComputeBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.ReportComputeResult;

/**
 * Has the service turn the scale's indicators into a full report (ReportComputeResult).
 */
public class ReportComputeTask extends HealthJsonTask {

    private ReportComputeBean reportComputeBean;

    public void setReportComputeBean(ReportComputeBean reportComputeBean) {
        this.reportComputeBean = reportComputeBean;
    }

    @Override
    protected String getPath() {
        return "health-web/report/compute.do";
    }

    @Override
    protected Object getBody() {
        return reportComputeBean;
    }

    @Override
    protected Object parseData(String data) {
        return data == null ? null : JSON.parseObject(data, ReportComputeResult.class);
    }
}
