/*
 * Single-method callback that hands a string result to its implementer.
 */
package com.mivaro.mobile.paysdk.kernel.view;

/**
 * 结果回掉
 * 
 *
 */
public interface ResultCallback {
    public void onResult(String rs);
}
