package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * 键盘确认键监听
 */
public interface ConfirmListener {
    void onConfirm();
}
