package com.mivaro.mobile.ebuy.snsdk.permission.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system's settings screens, where the user grants what the app asked for.
 */
public class AndroidSystem {

    /**
     * Opens the app's details page in the system settings.
     */
    public void jumpToSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
