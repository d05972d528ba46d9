/*
 * On a click, closes the hint dialog and pops the top entry off the activity's fragment back stack
 * to return to the previous screen; the pop runs asynchronously.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;

class IdCardExitGiveUpClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    IdCardExitGiveUpClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HintDialog.dismiss();
        activity.getFragmentManager().popBackStack();
    }
}
