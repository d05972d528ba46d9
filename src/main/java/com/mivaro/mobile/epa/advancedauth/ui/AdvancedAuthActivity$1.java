package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

/**
 * Title-bar back button. It goes through onBackPressed so the same prompts apply.
 */
class AdvancedAuthActivity$1 implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    AdvancedAuthActivity$1(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
