/*
 * Plain holder for one entry of a batch label request: commodity code, label scene and supplier
 * code, passed in a list to LabelsQueryTask through LabelLoader.loadLabelList.
 */
package com.mivaro.mobile.msd.commodity.label.model;

/**
 * Description 批量请求角标参数 model
 */
public class LabelParames {


    private String cmmdtyCode; // 商品code

    private String labelScene; // 角标场景

    private String supplierCode; // 供应商code

    /**
     * The argument order is code, scene, supplier, unlike LabelLoader.loadLabel, which takes code,
     * supplier, scene.
     */
    public LabelParames(String cmmdtyCode, String labelScene, String supplierCode) {
        this.cmmdtyCode = cmmdtyCode;
        this.labelScene = labelScene;
        this.supplierCode = supplierCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getLabelScene() {
        return labelScene;
    }

    public void setLabelScene(String labelScene) {
        this.labelScene = labelScene;
    }
}
