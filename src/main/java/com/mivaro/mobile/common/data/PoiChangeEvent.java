package com.mivaro.mobile.common.data;

/** Posted when the user picked another delivery address (POI); carries the POI as json. */
public class PoiChangeEvent {

    private final String poiData;

    public PoiChangeEvent(String poiData) {
        this.poiData = poiData;
    }

    public String getPoiData() {
        return poiData;
    }
}
