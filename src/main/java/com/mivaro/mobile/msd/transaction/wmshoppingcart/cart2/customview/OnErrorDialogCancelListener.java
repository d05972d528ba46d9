/*
 * Callback interface declaring a single no-argument onCancel method.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

/**
 * 错误提示弹框关闭接口
 */
public interface OnErrorDialogCancelListener {

    void onCancel();
}
