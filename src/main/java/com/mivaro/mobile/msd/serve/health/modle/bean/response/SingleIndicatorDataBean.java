package com.mivaro.mobile.msd.serve.health.modle.bean.response;

import java.io.Serializable;

/**
 * 一项指标上次记录的值和时间。
 */
public class SingleIndicatorDataBean implements Serializable {
    private String indicatorCode;
    private String indicatorValue;
    private String indicatorUnit;
    private String recordTime;

    public String getIndicatorCode() {
        return indicatorCode;
    }

    public void setIndicatorCode(String indicatorCode) {
        this.indicatorCode = indicatorCode;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public String getIndicatorUnit() {
        return indicatorUnit;
    }

    public void setIndicatorUnit(String indicatorUnit) {
        this.indicatorUnit = indicatorUnit;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
