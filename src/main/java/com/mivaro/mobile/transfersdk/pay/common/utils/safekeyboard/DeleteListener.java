package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * 键盘删除键监听
 */
public interface DeleteListener {
    void onDelete();
}
