/*
 * Callback interface that hands a single string result back to its caller.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

public interface StringCallback {
    void onResult(String result);
}
