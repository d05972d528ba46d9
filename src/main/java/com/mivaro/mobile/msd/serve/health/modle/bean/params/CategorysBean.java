package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一类体征（体重体脂、血压、血糖……）和它的各项指标。
 */
public class CategorysBean implements Serializable {
    private String categoryCode;
    private ArrayList<ReportIndicatorsBean> indicators;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public ArrayList<ReportIndicatorsBean> getIndicators() {
        return indicators;
    }

    public void setIndicators(ArrayList<ReportIndicatorsBean> indicators) {
        this.indicators = indicators;
    }
}
