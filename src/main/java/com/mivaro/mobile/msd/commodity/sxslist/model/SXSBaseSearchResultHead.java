package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;

/**
 * The head of a search response: resultCode ("0" is success) and the server's message.
 */
public class SXSBaseSearchResultHead implements Serializable {
    private String resultCode;
    private String msg;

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
}
