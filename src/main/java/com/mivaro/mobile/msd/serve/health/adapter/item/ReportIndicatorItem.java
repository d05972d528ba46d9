package com.mivaro.mobile.msd.serve.health.adapter.item;

import com.mivaro.mobile.msd.serve.health.modle.bean.response.DataIndicator;

import java.util.ArrayList;

/**
 * The report's indicators, each with its value, unit and result.
 */
public class ReportIndicatorItem extends ReportItem {
    private ArrayList<DataIndicator> indicators;
    private String categoryCode;

    @Override
    public int getItemType() {
        return TYPE_INDICATOR;
    }

    public ArrayList<DataIndicator> getIndicators() {
        return indicators;
    }

    public void setIndicators(ArrayList<DataIndicator> indicators) {
        this.indicators = indicators;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
