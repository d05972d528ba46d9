/*
 * Callbacks telling a listener that the safe keyboard appeared or hid.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

/**
 * 软键盘激活状态接口
 * */
public interface OnSafeKeyboardStateListener {
    public void onShow();
    public void onHide();
}
