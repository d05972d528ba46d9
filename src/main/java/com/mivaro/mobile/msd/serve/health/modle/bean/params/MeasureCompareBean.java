package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import java.io.Serializable;

/**
 * 这次测量的值和单位，以及它属于哪类哪项指标，报告页拿它和上次比较。
 */
public class MeasureCompareBean implements Serializable {
    private String measureValue;
    private String measureUnit;
    private String categoryCode;
    private String indicatorCode;

    public String getMeasureValue() {
        return measureValue;
    }

    public void setMeasureValue(String measureValue) {
        this.measureValue = measureValue;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getIndicatorCode() {
        return indicatorCode;
    }

    public void setIndicatorCode(String indicatorCode) {
        this.indicatorCode = indicatorCode;
    }
}
