/*
 * Receives a successful location fix or a timeout from LocationService2.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    void onLocated(BDLocation locationDetail);
    void onLocateTimeout();
}
