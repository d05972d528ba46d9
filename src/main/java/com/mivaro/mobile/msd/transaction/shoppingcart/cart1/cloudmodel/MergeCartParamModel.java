/*
 * Holds the parameters for merging a temporary cloud cart into the logged-in cart. The no-arg
 * constructor fills every field from stored preferences or fixed values, and the getters and
 * setters let callers override any of them before the object is serialized.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;

/**
 * Function: 合并临时云购物车与已登录购物车参数
 */

public class MergeCartParamModel implements Serializable {
    private String tempCartId;//临时购物车ID
    private String operationTerminal;//操作终端
    private String userFlag;//用户标记
    private String settlementFlag;//去结算标记

    public MergeCartParamModel() {
        // Reads the stored temporary cart ID, with an empty-string default.
        this.tempCartId = SuningSP.getInstance().getPreferencesVal("tempCartId", "");
        this.operationTerminal = "06";
        this.userFlag = "0";
        // Uses the first entry of TransactionConstants.applyFlags as the default when no
        // settlement flag is stored, so the field always has a value.
        this.settlementFlag = SuningSP.getInstance().getPreferencesVal("settlementFlag"
                , TransactionConstants.applyFlags[0]);
    }

    public String getTempCartId() {
        return tempCartId;
    }

    public void setTempCartId(String tempCartId) {
        this.tempCartId = tempCartId;
    }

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
