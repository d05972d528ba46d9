/*
 * Holds the parameters for merging carts: fixed terminal and user flag codes, and a settlement
 * flag read from shared preferences.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.config.CartConstants;

import java.io.Serializable;

/**
 * 合并购物车的参数实体类
 */
public class WMMergeCartParamModel implements Serializable {
    private String operationTerminal = "06";
    private String userFlag = "0";
    /**
     * Reads the preference stored under wm_settlementFlag once at construction, with the first
     * entry of CartConstants.DELETE_STATUSES as the default value. A later change to that
     * preference does not reach an instance that already exists.
     */
    private String settlementFlag = SuningSP.getInstance().getPreferencesVal("wm_settlementFlag", CartConstants.DELETE_STATUSES[0]);

    public String getSettlementFlag() {
        return settlementFlag;
    }

    public void setSettlementFlag(String settlementFlag) {
        this.settlementFlag = settlementFlag;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public String getOperationTerminal() {
        return operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
    }
}
