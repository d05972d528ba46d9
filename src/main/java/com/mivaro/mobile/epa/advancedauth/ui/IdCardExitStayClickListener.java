/*
 * Stay choice of the ID card exit prompt: a click only closes the hint dialog, so the user stays
 * on the current screen.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;

class IdCardExitStayClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    IdCardExitStayClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HintDialog.dismiss();
    }
}
