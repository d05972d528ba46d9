package com.mivaro.mobile.msd.transaction.paytool.model;

import java.io.Serializable;

public class PayCheckModel implements Serializable {
    private String code;
    private String msg;
    private PayCheckDataModel data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PayCheckDataModel getData() {
        return data;
    }
}
