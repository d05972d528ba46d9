/*
 * Callback interface declaring one method that takes a completion flag.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

/**
 * 错误提示弹框确认接口
 */
public interface OnConfirmListener {

    void onConfirm(boolean isComplete);
}
