package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Run-time permissions. Below Android 6 every permission of the manifest counts as granted.
 */
public class PermissionUtil {

    /**
     * Grant state of each permission, in the order asked.
     */
    public static Map<String, Boolean> checkAppPermissions(Context context, String... permissions) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        if (context == null || permissions == null) {
            return result;
        }
        for (String permission : permissions) {
            boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            result.put(permission, granted);
        }
        return result;
    }

    /**
     * Asks the user; the answer comes to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void applyAppPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
