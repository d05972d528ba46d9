/*
 * Cancel choice of the exit prompt: a click only closes the hint dialog and leaves the activity
 * and its current screen as they were.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;

class ExitHintCancelClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    ExitHintCancelClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HintDialog.dismiss();
    }
}
