package com.mivaro.mobile.paysdk.kernel;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 授权页面回调接口
 */
public interface AuthCallback {
    /**
     * 回调方法
     */
    void onAuthCallBack(KernelConfig.SDKResult result);

}
