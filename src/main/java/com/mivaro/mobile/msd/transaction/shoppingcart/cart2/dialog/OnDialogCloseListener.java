/*
 * Single no-argument callback method for listeners to implement.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

public interface OnDialogCloseListener {
    void onDialogClose();
}
