package com.mivaro.mobile.ebuy.snsdk.net.model;

/**
 * What a task hands to its OnResultListener: success or failure, the parsed data, and an error
 * code and message for failures.
 */
public interface SuningNetResult {

    boolean isSuccess();

    Object getData();

    int getDataType();

    int getErrorCode();

    String getErrorMessage();
}
