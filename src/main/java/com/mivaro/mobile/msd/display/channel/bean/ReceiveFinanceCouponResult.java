package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 领金融券的结果。
 */
public class ReceiveFinanceCouponResult implements Serializable {
    private String resultCode;
    private String resultMsg;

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
}
