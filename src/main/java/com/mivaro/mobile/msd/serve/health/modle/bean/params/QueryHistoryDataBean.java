package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import java.io.Serializable;

/**
 * 要查历史数据的一项指标。
 */
public class QueryHistoryDataBean implements Serializable {
    private String categoryCode;
    private String indicatorCode;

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
