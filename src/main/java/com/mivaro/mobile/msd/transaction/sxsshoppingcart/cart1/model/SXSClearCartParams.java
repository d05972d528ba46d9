/*
 * Parameters for clearing the cart. The constructor takes the operation store code from the
 * application's POI service at creation time. The other four fields stay null unless their setters
 * are called before the object is sent.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.SuningApplication;

import java.io.Serializable;

public class SXSClearCartParams implements Serializable {
    private String operationStoreCode;  // 操作店铺
    private String operationChannel;//操作渠道
    private String emptyFlag;//清空标识
    private String operationEquipment;//操作设备
    private String operationTerminal;//操作终端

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

    /**
     * Reads the store code once, when the object is built. If the current store changes later,
     * this object keeps the old code unless setOperationStoreCode overrides it. The call chain is
     * not null-checked, so the application instance and its POI service must already exist.
     */
    public SXSClearCartParams() {
        this.operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();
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
