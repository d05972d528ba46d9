package com.mivaro.mobile;

import android.content.Context;
import android.content.Intent;

/**
 * Brings the app to the front as its launcher icon does: the launch activity of the package, or
 * the task already running.
 */
public class AppLauncher {

    private final Context mContext;

    public AppLauncher(Context context) {
        mContext = context;
    }

    /**
     * False when the package has no launch activity.
     */
    public boolean launch() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mContext.startActivity(intent);
        return true;
    }
}
