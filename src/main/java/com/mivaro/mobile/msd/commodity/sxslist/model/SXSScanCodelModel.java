package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;
import java.util.List;

/**
 * The goods that a scanned bar code stands for: resultCode "0" is success.
 */
public class SXSScanCodelModel implements Serializable {
    private String resultCode;
    private String msg;
    private List<SXSScanGoodsModel> resultData;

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

    public List<SXSScanGoodsModel> getResultData() {
        return resultData;
    }

    public void setResultData(List<SXSScanGoodsModel> resultData) {
        this.resultData = resultData;
    }
}
