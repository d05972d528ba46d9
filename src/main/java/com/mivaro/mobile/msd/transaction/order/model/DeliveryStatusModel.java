/*
 * Serializable wrapper around a list of DeliveryModel entries; the list is stored and returned as
 * given, so it is null until set and is never copied.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息集合model
 *
 */

public class DeliveryStatusModel implements Serializable {
    private List<DeliveryModel> deliveryStatusList;

    public List<DeliveryModel> getDeliveryStatusList() {
        return deliveryStatusList;
    }

    public void setDeliveryStatusList(List<DeliveryModel> deliveryStatusList) {
        this.deliveryStatusList = deliveryStatusList;
    }

}
