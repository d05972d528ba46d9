package com.mivaro.mobile.msd.display.channel.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar's icons over a channel page: light icons on a dark header, dark ones otherwise.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarStyle(Activity activity, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
