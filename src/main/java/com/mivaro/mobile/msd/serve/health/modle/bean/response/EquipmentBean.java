package com.mivaro.mobile.msd.serve.health.modle.bean.response;

import java.io.Serializable;

/**
 * 成员绑定的一台设备。
 */
public class EquipmentBean implements Serializable {
    private String equipType;
    private String equipName;
    private String equipBrand;
    private String modelCode;
    private String equipMac;

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipBrand() {
        return equipBrand;
    }

    public void setEquipBrand(String equipBrand) {
        this.equipBrand = equipBrand;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getEquipMac() {
        return equipMac;
    }

    public void setEquipMac(String equipMac) {
        this.equipMac = equipMac;
    }
}
