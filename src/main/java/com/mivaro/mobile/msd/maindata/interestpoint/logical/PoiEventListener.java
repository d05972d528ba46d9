/*
 * Receives POI events; each overload handles one of the two event types.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

public interface PoiEventListener {
    void onPoiEvent(PoiActionEvent actionEvent);

    void onPoiEvent(PoiSyncEvent syncEvent);
}
