/*
 * Holds the request parameters for emptying the cart. Only the store code has a default, read once
 * from the application's POI service when the object is built. Terminal, channel, equipment and
 * emptyFlag stay null until the caller sets them, unlike the header classes, which preset those
 * codes.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

/**
 * 清空购物车请求参数VO类
 */
public class WMClearCartParams implements Serializable {
    private String operationTerminal;
    private String operationChannel;
    private String emptyFlag;
    private String operationEquipment;
    /**
     * Captured at construction, so a store switch made after this object exists is not reflected
     * unless setOperationStoreCode is called.
     */
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();

    public String getOperationStoreCode() {
        return operationStoreCode;
    }

    public void setOperationStoreCode(String operationStoreCode) {
        this.operationStoreCode = operationStoreCode;
    }

    public String getOperationChannel() {
        return operationChannel;
    }

    public void setOperationChannel(String operationChannel) {
        this.operationChannel = operationChannel;
    }

    public String getEmptyFlag() {
        return emptyFlag;
    }

    public void setEmptyFlag(String emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    public String getOperationEquipment() {
        return operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public String getOperationTerminal() {
        return operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
    }
}
