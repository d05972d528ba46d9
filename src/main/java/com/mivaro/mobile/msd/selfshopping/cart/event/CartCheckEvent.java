/*
 * An event carrying one checked flag for the cart, read through isChecked.
 */
package com.mivaro.mobile.msd.selfshopping.cart.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CartCheckEvent extends SuningEvent {
    private boolean checked;
    private boolean pending;

    /**
     * Both flags start false, then checked takes the given value.
     */
    public CartCheckEvent(boolean checked) {
        this.checked = false;
        this.pending = false;
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
