/*
 * Event carrying one checked flag, set when it is built and read through isChecked.
 */
package com.mivaro.mobile.msd.shelves.cart.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CheckEvent extends SuningEvent {

    private boolean checked = false;
    private boolean pending = false;


    public CheckEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }


}
