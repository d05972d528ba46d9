/*
 * Callback fired when the delete key is pressed in a security edit text.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

/**
 * 
 * 删除按钮监听器接口
 */
public interface OnDeleteListener {

    public void onDelete();
}
