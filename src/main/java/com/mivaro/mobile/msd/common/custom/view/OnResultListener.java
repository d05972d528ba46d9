/*
 * Callback that receives a result given as a type string.
 */
package com.mivaro.mobile.msd.common.custom.view;

public interface OnResultListener {
    void onResult(String type);
}
