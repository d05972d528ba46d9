package com.mivaro.fpinterface;

/**
 * Answer of DeviceFp.init.
 */
public interface FpInitCallback {
    void onSuccess(DeviceFpInter deviceFp);

    void onFail(String error);
}
