package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.io.Serializable;

/**
 * The goods answer: resultCode "0" is success, resultData the goods.
 */
public class PPInfoDetail implements Serializable {
    private String resultCode;
    private String msg;
    private PGoodsInfo resultData;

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

    public PGoodsInfo getResultData() {
        return resultData;
    }

    public void setResultData(PGoodsInfo resultData) {
        this.resultData = resultData;
    }
}
