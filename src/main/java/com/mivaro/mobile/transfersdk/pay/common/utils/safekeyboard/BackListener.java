package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * 键盘返回键监听
 */
public interface BackListener {
    void onBack();
}
