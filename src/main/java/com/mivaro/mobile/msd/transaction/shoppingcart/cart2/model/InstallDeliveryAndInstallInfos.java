/*
 * Groups everything a delivery and install step needs: the choices saved earlier, the arrival and
 * unavailable times, and a list of distribution strategies. The class only holds references.
 * Callers fill and read each part on their own, and any part may be null.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class InstallDeliveryAndInstallInfos implements Serializable {
    private InstallSavedInfo  savedInfo;
    private InstallArrivalTime arrivalTime;
    /**
     * The list of distribution strategies is stored and returned as the same reference.
     */
    private List<InstallDistributionStrategys>distributionStrategys;

    public InstallSavedInfo getSavedInfo() {
        return savedInfo;
    }

    public void setSavedInfo(InstallSavedInfo savedInfo) {
        this.savedInfo = savedInfo;
    }

    public InstallArrivalTime getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(InstallArrivalTime arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public List<InstallDistributionStrategys> getDistributionStrategys() {
        return distributionStrategys;
    }

    public void setDistributionStrategys(List<InstallDistributionStrategys> distributionStrategys) {
        this.distributionStrategys = distributionStrategys;
    }
}
