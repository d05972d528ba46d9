/*
 * On a click, closes the hint dialog and opens the system screen that lists all installed apps.
 * The screen is started for a result with request code 0, so the user's return reaches the
 * activity's onActivityResult.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;

class CameraDialogSettingsClickListener implements View.OnClickListener {
    final AdvancedAuthActivity activity;

    CameraDialogSettingsClickListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HintDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
        activity.startActivityForResult(intent, 0);
    }
}
