/*
 * Serializable bean for one delivery entry: six String fields, each reached through a getter and
 * setter pair, with no parsing or checks between them. DeliveryStatusModel holds a list of these.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 配送信息model
 *
 */

public class DeliveryModel implements Serializable {

    private String action;
    private String expressName;
    private String expressPhone;
    /**
     * The operation time is stored as text exactly as supplied; no date parsing or format check
     * happens here, so sorting entries by time needs parsing by the caller.
     */
    private String optTime;
    private String actionDesc;
    private String expressNo;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
