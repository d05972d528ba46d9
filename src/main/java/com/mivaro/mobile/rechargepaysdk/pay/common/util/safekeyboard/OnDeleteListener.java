package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

/**
 * 软键盘删除键监听接口
 */
public interface OnDeleteListener {
    void onDelete();
}
