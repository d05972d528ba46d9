package com.mivaro.mobile.msd.base.upgrade.model;

import java.io.Serializable;

/**
 * The answer of the client package query: code "1" with the package in data, or another code
 * with the reason in msg.
 */
public class AppUpdateInfo implements Serializable {

    private String code;
    private String msg;
    private AppUpdateInfoData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AppUpdateInfoData getData() {
        return data;
    }

    public void setData(AppUpdateInfoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{code='" + code + "', msg='" + msg + "', data=" + data + '}';
    }
}
