/*
 * Install timing model: an earliest service date kept as a raw string, plus a list of entries that
 * each name one unavailable service time.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class InstallArrivalTime implements Serializable {
    private String earliestServiceDate;
    /**
     * May be null when nothing is blocked, so callers check before looping.
     */
    private List<InstallUnArrivalTimes> unArrivalTimes;

    public String getEarliestServiceDate() {
        return earliestServiceDate;
    }

    public void setEarliestServiceDate(String earliestServiceDate) {
        this.earliestServiceDate = earliestServiceDate;
    }

    public List<InstallUnArrivalTimes> getUnArrivalTimes() {
        return unArrivalTimes;
    }

    public void setUnArrivalTimes(List<InstallUnArrivalTimes> unArrivalTimes) {
        this.unArrivalTimes = unArrivalTimes;
    }
}
