/*
 * Forms the header of a cart query request, presetting fixed terminal, user flag, channel,
 * operation type and equipment codes. Only the store code is dynamic: it is read from the
 * application's POI service in its field initializer. Each instance therefore carries the store
 * that was current at construction and needs setOperationStoreCode to follow a later change.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

/**
 * 查询购物车的头部信息
 */
public class WMShowCartHeadInfo implements Serializable {
    private String operationTerminal = "08";
    private String userFlag = "0";
    private String operationChannel = "50";
    /**
     * The operation type defaults to "1"; setOpType overrides it when a query needs a different
     * operation type.
     */
    private String opType = "1";
    private String operationEquipment = "02";
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();

    public String getOperationStoreCode() {
        return operationStoreCode;
    }

    public void setOperationStoreCode(String operationStoreCode) {
        this.operationStoreCode = operationStoreCode;
    }

    public String getOperationEquipment() {
        return operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOperationChannel() {
        return operationChannel;
    }

    public void setOperationChannel(String operationChannel) {
        this.operationChannel = operationChannel;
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
