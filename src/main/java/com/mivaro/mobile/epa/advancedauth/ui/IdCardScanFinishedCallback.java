/*
 * Runs when the ID card scan reports that it has finished. It records a click statistic under the
 * sn_300405 string, then asks the activity to check the authentication status.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.a.StatsTracker;
import com.mivaro.mobile.faceid.ScanCallback;

class IdCardScanFinishedCallback implements ScanCallback {
    final AdvancedAuthActivity activity;

    IdCardScanFinishedCallback(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        StatsTracker.trackClick(activity.getString(R.string.sn_300405));
        activity.checkAuthStatus();
    }
}
