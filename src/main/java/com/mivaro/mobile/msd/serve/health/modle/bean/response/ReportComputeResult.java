package com.mivaro.mobile.msd.serve.health.modle.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端算出的体测报告：设备、计算时间和各类指标。
 */
public class ReportComputeResult implements Serializable {
    private String modelCode;
    private String equipCode;
    private String equipName;
    private String caculateTime;
    private ArrayList<Category> categorys;

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getCaculateTime() {
        return caculateTime;
    }

    public void setCaculateTime(String caculateTime) {
        this.caculateTime = caculateTime;
    }

    public ArrayList<Category> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<Category> categorys) {
        this.categorys = categorys;
    }

    /** 一类指标。 */
    public static class Category implements Serializable {
        private String categoryCode;
        private ArrayList<DataIndicator> indicators;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public ArrayList<DataIndicator> getIndicators() {
            return indicators;
        }

        public void setIndicators(ArrayList<DataIndicator> indicators) {
            this.indicators = indicators;
        }
    }
}
