/*
 * Callback fired when the safe keyboard's enter key is pressed.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

/**
 * 软键盘回车事件监听接口
 * */
public interface OnKeyboardDoneListener {
	public void onDone();
}
