package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;
import java.util.List;

/**
 * Price and stock answer: resultCode "0" is success, resultData one entry per product asked.
 */
public class SXSInventoryModel implements Serializable {
    private String resultCode;
    private String msg;
    private List<SXSInventoryData> resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SXSInventoryData> getResultData() {
        return resultData;
    }

    public void setResultData(List<SXSInventoryData> resultData) {
        this.resultData = resultData;
    }
}
