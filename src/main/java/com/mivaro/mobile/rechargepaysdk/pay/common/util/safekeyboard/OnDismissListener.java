package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

/**
 * 软键盘消失事件监听接口
 */
public interface OnDismissListener {
    void onDismiss();
}
