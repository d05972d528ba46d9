package com.mivaro.mobile.paysdk.pay.common.net.model;

/**
 * A reply of the quick-pay signing service: its result code and text, and the typed data.
 */
public class BaseBean<T> {

    private String resultCode;
    private String resultDesc;
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
