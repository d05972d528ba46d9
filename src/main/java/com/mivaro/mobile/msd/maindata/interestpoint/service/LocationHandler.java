/*
 * Reacts to location results for the interest point service. Either outcome stops the update
 * listener and loads the default point when no point has been chosen by the user yet.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.LocationCallback;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LocationHandler implements LocationCallback {

    final InterestPointService service;

    LocationHandler(InterestPointService context) {
        this.service = context;
    }

    @Override
    public void onLocated(BDLocation location) {
        SuningLog.d("InterestPointService", "lbs---localSuccess");
        // Once a point is already selected, the fix is ignored entirely and the update listener
        // stays registered.
        if (!service.isPoiSelected()) {
            service.poiManager.unregisterListener(service.updateListener);
            service.updateLocation(location);
            service.fetchDefaultPoi();
            // Reports the address parts and the coordinates, with latitude and longitude turned
            // into strings by concatenation.
            StatisticsTools.location(location.getProvince(), location
                            .getCity(), location.getDistrict(), location.getStreet(),
                    location.getLatitude() + "", location.getLongitude() + "");
        }
    }

    @Override
    public void onLocateTimeout() {
        SuningLog.d("InterestPointService", "lbs---localOverTime");
        // Unlike onLocated, this unregisters the listener even when a point is already selected.
        service.poiManager.unregisterListener(service.updateListener);
        if (!service.isPoiSelected()) {
            service.fetchDefaultPoi();
        }
    }

}
