/*
 * Callback fired after a timed toast has been dismissed.
 */
package com.mivaro.mobile.transfersdk.pay.common;

public interface ToastDismissListener {

    void onDismiss();
}
