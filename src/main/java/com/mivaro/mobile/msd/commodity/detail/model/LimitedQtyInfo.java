/*
 * Plain bean for purchase-limit data: item codes, a customer number, and remaining quantities for
 * one user and for all users, all held as Strings behind getter and setter pairs.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

/**
 * 限购商品信息
 */
public class LimitedQtyInfo {

    /**
     * 商品编码
     */
    private String cmmdtyCodes;

    /**
     * 用户编码
     */
    private String custNo;

    /**
     *
     * 剩余可购数量（针对该用户）
     */
    private String remainQty;

    /**
     * 剩余可购数量（针对所有用户）
     */
    private String remainQtyAct;

    public String getCmmdtyCodes() {
        return cmmdtyCodes;
    }

    public void setCmmdtyCodes(String cmmdtyCodes) {
        this.cmmdtyCodes = cmmdtyCodes;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * Returns the text as set. Callers that compare or do arithmetic must parse it and handle null
     * or non-numeric values themselves.
     */
    public String getRemainQty() {
        return remainQty;
    }

    public void setRemainQty(String remainQty) {
        this.remainQty = remainQty;
    }

    public String getRemainQtyAct() {
        return remainQtyAct;
    }

    public void setRemainQtyAct(String remainQtyAct) {
        this.remainQtyAct = remainQtyAct;
    }
}
