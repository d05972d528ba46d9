package com.mivaro.mobile.msd.host.location;

import java.util.ArrayList;

/**
 * The last location found and the stores' distances from it, for the next callers.
 */
class LocationDataDelivery {

    private EBuyLocation locationData;
    private ArrayList<StoreAndDistance> storeDistanceList = new ArrayList<StoreAndDistance>();

    synchronized EBuyLocation getLocationData() {
        return locationData;
    }

    synchronized void setLocationData(EBuyLocation locationData) {
        this.locationData = locationData;
    }

    synchronized ArrayList<StoreAndDistance> getStoreDistanceList() {
        return storeDistanceList;
    }
}
