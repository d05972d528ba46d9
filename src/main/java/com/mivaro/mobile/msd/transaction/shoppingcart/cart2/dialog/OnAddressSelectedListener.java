/*
 * Callback reporting a boolean for whether an address was selected.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

public interface OnAddressSelectedListener {
    void onAddressSelected(boolean selected);
}
