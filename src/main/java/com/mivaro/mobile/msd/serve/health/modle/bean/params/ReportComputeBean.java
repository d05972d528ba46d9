package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 体脂秤测得的指标，交给服务端算出完整报告。
 */
public class ReportComputeBean implements Serializable {
    private String memberCode;
    private String equipCode;
    private String equipName;
    private String modelCode;
    private ArrayList<ReportIndicatorsBean> indicators;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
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

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public ArrayList<ReportIndicatorsBean> getIndicators() {
        return indicators;
    }

    public void setIndicators(ArrayList<ReportIndicatorsBean> indicators) {
        this.indicators = indicators;
    }
}
