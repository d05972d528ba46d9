/*
 * Give-up choice after a liveness error: a click closes the hint dialog and ends the liveness
 * screen through FaceIdLiveHolder.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;
import com.mivaro.mobile.faceid.liveness.FaceIdLiveHolder;

class LiveErrorGiveUpClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    LiveErrorGiveUpClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HintDialog.dismiss();
        FaceIdLiveHolder.finishLiveActivity(activity);
    }
}
