/*
 * Receives add-address results: a string on success, server-error data, or a failure.
 */
package com.mivaro.mobile.msd.member.address.callback;

/**
 * 字符串回调接口
 *
 */
public interface StringCallback {

    public void onSuccess(String result);

    public void onServerError(String result);

    public void onFailure(int id, String message);
}
