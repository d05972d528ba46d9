/*
 * Wraps one unavailable service time string, used as a list entry in the install arrival model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class InstallUnArrivalTimes implements Serializable {
    private String unavaliableServiceTime;

    public String getUnavaliableServiceTime() {
        return unavaliableServiceTime;
    }

    public void setUnavaliableServiceTime(String unavaliableServiceTime) {
        this.unavaliableServiceTime = unavaliableServiceTime;
    }
}
