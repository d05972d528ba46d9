package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 失败提示
 */
public class QueryApplyError implements Serializable {

    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
