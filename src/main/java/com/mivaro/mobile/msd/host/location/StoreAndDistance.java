/*
 * Serializable pair of a store id and its distance, both strings, as listed by EBuyLocationManager
 * and passed to its store distance callback.
 */
package com.mivaro.mobile.msd.host.location;

import java.io.Serializable;

/**
 *          门店及距离
 */
public class StoreAndDistance implements Serializable{

    public StoreAndDistance(String storeId, String storeDistance) {
        this.storeId = storeId;
        this.storeDistance = storeDistance;
    }

    /**
     * 门店Id
     */
    public String storeId;
    /**
     * 门店距离
     */
    public String storeDistance;
}
