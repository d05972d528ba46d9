package com.mivaro.fpinterface;

/**
 * Answer of DeviceFpInter.getToken.
 */
public interface FpTokenCallback {
    void onSuccess(String token);

    void onFail(String error);
}
