/*
 * Called by the time dialog's cancel button before it dismisses.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

public interface OnTimeDialogCancelListener {
    void onCancel();
}
