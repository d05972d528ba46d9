package com.mivaro.mobile.transfersdk.pay.common.utils;

/**
 * 回调接口
 */
public interface Callback2 {
    /**
	 * 执行回调
	 */
    void run();
}
