package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息查询的应答：resultCode "0" 为成功
 */
public class CmmdtyInfosModel implements Serializable {

    private String resultCode;
    private String resultMsg;
    private List<CmmdtyInfos> resultData;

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

    public List<CmmdtyInfos> getResultData() {
        return resultData;
    }

    public void setResultData(List<CmmdtyInfos> resultData) {
        this.resultData = resultData;
    }
}
