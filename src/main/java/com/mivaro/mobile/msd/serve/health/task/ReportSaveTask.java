package com.mivaro.mobile.msd.serve.health.task;

import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportSaveBean;

/**
 * Saves a measure report (the scale's indicators as the service computed them).
 */
public class ReportSaveTask extends HealthJsonTask {

    private ReportSaveBean reportSaveBean;

    public void setReportSaveBean(ReportSaveBean reportSaveBean) {
        this.reportSaveBean = reportSaveBean;
    }

    @Override
    protected String getPath() {
        return "health-web/report/save.do";
    }

    @Override
    protected Object getBody() {
        return reportSaveBean;
    }

    @Override
    protected Object parseData(String data) {
        return data;
    }
}
