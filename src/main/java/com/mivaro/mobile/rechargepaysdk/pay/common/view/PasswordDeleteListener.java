package com.mivaro.mobile.rechargepaysdk.pay.common.view;

/**
 * 删除按钮监听器接口
 */
public interface PasswordDeleteListener {

    /**
     * Called on each delete key-down; the field's text is left unchanged.
     */
    void onDelete();
}
