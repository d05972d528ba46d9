/*
 * Retry choice after a liveness error: a click closes the hint dialog and restarts liveness
 * detection through FaceIdLiveHolder, so the user can take the face check again.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;
import com.mivaro.mobile.faceid.liveness.FaceIdLiveHolder;

class LiveErrorRetryClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    LiveErrorRetryClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HintDialog.dismiss();
        FaceIdLiveHolder.restartLiveDetection();
    }
}
