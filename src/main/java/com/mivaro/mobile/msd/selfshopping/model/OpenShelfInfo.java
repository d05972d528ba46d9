package com.mivaro.mobile.msd.selfshopping.model;

import java.io.Serializable;

/**
 * 扫码开门结果: code 0 means the door opened; otherwise msg tells why not.
 */
public class OpenShelfInfo implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
