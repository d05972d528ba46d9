package com.mivaro.mobile.epa.advancedauth.ui;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.a.StatsTracker;
import com.mivaro.mobile.faceid.ScanCallback;

/**
 * Runs when the scan finishes. Logs the stat, then queries auth status before any upload.
 */
class AdvancedAuthActivity$9 implements ScanCallback {
    final AdvancedAuthActivity activity;

    AdvancedAuthActivity$9(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        StatsTracker.trackClick(activity.getString(R.string.sn_300405));
        activity.checkAuthStatus();
    }
}
