/*
 * Carries the parameters for merging a guest cart into a user's cart. The guest cart id and
 * settlement flag are read from shared preferences when the object is built, falling back to an
 * empty string and the first element of a constants array. The terminal code "06" and user flag
 * "0" are fixed defaults that the setters can replace.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;

/**
 * 购物车模块 合并购物车参数
 */

public class SXSMergeCartParamModel implements Serializable {
    // 游客购物车编码tempCartId
    private String tempCartId = SuningSP.getInstance().getPreferencesVal("sxs_tempCartId", "");
    // 操作终端operationTerminal
    private String operationTerminal = "06";
    // 是否登录状态userFlag（0游客状态，1登录状态）
    private String userFlag = "0";
    // 合单标志SettlementFlag
    private String settlementFlag = SuningSP.getInstance().getPreferencesVal("settlementFlag", TransactionConstants.applyFlags[0]);
    /**
     * This is empty when nothing was stored under sxs_tempCartId at the moment this object was
     * constructed.
     */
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
