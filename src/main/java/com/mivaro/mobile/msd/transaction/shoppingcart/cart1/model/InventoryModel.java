package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品价格库存查询的应答：resultCode "0" 为成功
 */
public class InventoryModel implements Serializable {

    private String resultCode;
    private String resultMsg;
    private List<InventoryData> resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<InventoryData> getResultData() {
        return resultData;
    }

    public void setResultData(List<InventoryData> resultData) {
        this.resultData = resultData;
    }
}
