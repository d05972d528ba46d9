/*
 * Forwards a click on a view to the activity's back handling, so the tapped control behaves like
 * the system back key.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

class AdvancedAuthBackClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    AdvancedAuthBackClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
