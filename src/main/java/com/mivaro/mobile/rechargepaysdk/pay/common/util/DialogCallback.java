package com.mivaro.mobile.rechargepaysdk.pay.common.util;

/**
 * The "try again" of a wrong-password dialog: the page clears what was typed.
 */
public interface DialogCallback {
    void onClearPassword();
}
