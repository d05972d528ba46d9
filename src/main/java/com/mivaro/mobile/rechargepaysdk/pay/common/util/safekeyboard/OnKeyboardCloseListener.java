/*
 * Callback fired when the safe keyboard asks to be closed.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

/**
 * 软键盘关闭事件监听接口
 * */
public abstract interface OnKeyboardCloseListener {
	public abstract void onClose();
}
