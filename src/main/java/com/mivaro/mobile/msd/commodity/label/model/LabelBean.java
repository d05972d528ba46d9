package com.mivaro.mobile.msd.commodity.label.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The corner labels of one commodity in one scene (for example "07" for list rows, "03" and "04"
 * on the detail page), as the label server returns them.
 */
public class LabelBean implements Serializable {
    private String cmmdtyCode;
    private String supplierCode;
    private String labelScene;
    private List<LabelListBean> labelList;

    /**
     * The commodity code followed by the supplier code, an empty part adding nothing: the key
     * under which loaded labels are cached.
     */
    public String getUniqueKey() {
        return (TextUtils.isEmpty(cmmdtyCode) ? "" : cmmdtyCode) + (TextUtils.isEmpty(supplierCode) ? "" : supplierCode);
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getLabelScene() {
        return labelScene;
    }

    public void setLabelScene(String labelScene) {
        this.labelScene = labelScene;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }
}
