package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * The price answer of the goods: resultCode "0" is success, resultData one price entry per goods
 * asked.
 */
public class CommdtyPriceModel implements Serializable {
    private String resultCode;
    private String msg;
    private List<CommdtyPriceInfo> resultData;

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

    public List<CommdtyPriceInfo> getResultData() {
        return resultData;
    }

    public void setResultData(List<CommdtyPriceInfo> resultData) {
        this.resultData = resultData;
    }
}
