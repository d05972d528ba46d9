package com.mivaro.mobile.msd.serve.health.modle.bean.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 要保存的一份体征记录：哪位成员、在哪（兴趣点和经纬度）、哪台设备，以及各类指标。
 */
public class ReportSaveBean implements Serializable {
    private String memberCode;
    private String poiId;
    private String poiName;
    private String locLat;
    private String locLng;
    private String modelCode;
    private String equipCode;
    private String equipName;
    private ArrayList<CategorysBean> categorys;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getLocLat() {
        return locLat;
    }

    public void setLocLat(String locLat) {
        this.locLat = locLat;
    }

    public String getLocLng() {
        return locLng;
    }

    public void setLocLng(String locLng) {
        this.locLng = locLng;
    }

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

    public ArrayList<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<CategorysBean> categorys) {
        this.categorys = categorys;
    }
}
