/*
 * Callback fired when the safe keyboard's input is cancelled.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

/**
 * 软键盘取消事件监听接口
 * */
public abstract interface OnKeyboardCancelListener {
  public abstract void onCancel();
}
