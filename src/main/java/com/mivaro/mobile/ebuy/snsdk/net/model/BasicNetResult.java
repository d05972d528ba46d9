package com.mivaro.mobile.ebuy.snsdk.net.model;

/**
 * The plain SuningNetResult: a flag, the data with an optional data type, and an error code and
 * message. Constructors that take only an error message or code build a failed result.
 */
public class BasicNetResult implements SuningNetResult {

    private boolean success;
    private Object data;
    private int dataType;
    private int errorCode;
    private String errorMessage;

    public BasicNetResult(boolean success) {
        this.success = success;
    }

    public BasicNetResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    public BasicNetResult(boolean success, int dataType, Object data) {
        this.success = success;
        this.dataType = dataType;
        this.data = data;
    }

    public BasicNetResult(String errorMessage) {
        this.success = false;
        this.errorMessage = errorMessage;
    }

    public BasicNetResult(int errorCode, String errorMessage) {
        this.success = false;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public BasicNetResult(int dataType, int errorCode, String errorMessage) {
        this.success = false;
        this.dataType = dataType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "BasicNetResult{success=" + success + ", dataType=" + dataType + ", errorCode="
                + errorCode + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }
}
