package com.mivaro.mobile.msd.host.location.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers of the host pages.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
