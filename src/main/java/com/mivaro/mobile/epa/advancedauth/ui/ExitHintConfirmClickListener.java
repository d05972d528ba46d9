/*
 * Confirm choice of the exit prompt: a click finishes the whole activity, which ends the flow it
 * hosts.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

class ExitHintConfirmClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    ExitHintConfirmClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
