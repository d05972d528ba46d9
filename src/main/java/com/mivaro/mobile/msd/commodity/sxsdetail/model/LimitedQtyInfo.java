/*
 * Plain bean for a limited-quantity lookup: commodity codes, customer number and two remaining
 * counts, all stored as given with no checks.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

public class LimitedQtyInfo {

    /**
     * 唯一标识商品的商品码
     */
    private String cmmdtyCodes;
    /**
     * 客户编码
     */
    private String custNo;
    /**
     * 商品限量剩余数
     */
    private String remainQty;
    /**
     * 商品限量活动剩余数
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
