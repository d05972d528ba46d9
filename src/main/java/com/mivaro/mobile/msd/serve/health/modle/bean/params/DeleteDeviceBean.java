package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import java.io.Serializable;

/**
 * 绑定（operateType "00"）或解绑（"01"）一台设备的参数。
 */
public class DeleteDeviceBean implements Serializable {
    private String equipName;
    private String equipType;
    private String modelCode;
    private String equipMac;
    private String operateType;

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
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

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
