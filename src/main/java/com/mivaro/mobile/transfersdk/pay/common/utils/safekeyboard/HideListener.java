package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * 键盘隐藏监听：回车键（完成）收起键盘时回调
 */
public interface HideListener {
    void onHide();
}
