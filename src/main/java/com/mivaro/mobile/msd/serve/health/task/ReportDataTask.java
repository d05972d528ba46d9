package com.mivaro.mobile.msd.serve.health.task;

import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportSaveBean;

/**
 * Saves values the user recorded by hand (or typed in the measure dialogs).
 */
public class ReportDataTask extends HealthJsonTask {

    private ReportSaveBean reportSaveBean;

    public void setReportSaveBean(ReportSaveBean reportSaveBean) {
        this.reportSaveBean = reportSaveBean;
    }

    @Override
    protected String getPath() {
        return "health-web/record/save.do";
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
