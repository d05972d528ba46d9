package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * Why a purchase failed: a code and a message for the user.
 */
public class ErrorInfo {

    public String errorCode;

    public String errorMessage;

    public ErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
