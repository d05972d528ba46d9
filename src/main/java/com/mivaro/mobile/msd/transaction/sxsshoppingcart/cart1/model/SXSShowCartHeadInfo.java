/*
 * Head block for the show-cart request, fully filled in by its constructor. It sets fixed codes
 * for terminal, user flag, channel, operation type and equipment, plus the current store code from
 * the POI service. It shares its terminal, channel, user flag and equipment values with the settle
 * head but carries no region codes.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class SXSShowCartHeadInfo implements Serializable{
    private String operationTerminal;
    private String userFlag;
    private String operationChannel;
    private String opType;//操作类型
    private String operationEquipment;//操作设备 02
    private String operationStoreCode;//操作店铺code

    /**
     * The constant codes can be changed afterwards through the setters. The store code is read
     * only at this point.
     */
    public SXSShowCartHeadInfo() {
        operationTerminal = "07";
        userFlag = "0";
        operationChannel = "50";
        opType = "1";
        operationEquipment = "02";
        // Throws if the application instance or its POI service is not set up yet, since neither
        // is null-checked.
        operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();
    }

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
