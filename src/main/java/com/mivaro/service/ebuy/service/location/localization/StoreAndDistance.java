package com.mivaro.service.ebuy.service.location.localization;

import java.io.Serializable;

/**
 * 门店及距离
 */
public class StoreAndDistance implements Serializable {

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
