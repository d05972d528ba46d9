/*
 * Decides whether a permission prompt is needed before a feature runs. Each per* method calls
 * allow() at once when ON_MIIT is off or the prompt was checked off earlier. Otherwise it shows
 * the dialog, whose buttons later call allow() or forbid(). The startup prompt works differently:
 * callers check isShowOSMSG first, because showOSMSG always shows the dialog.
 */
package com.mivaro.mobile.msd.common.utils.permission;

import android.app.Activity;

public class PermissionUtils {

    /**
     * 权限提示开关
     **/
    static public boolean ON_MIIT = false;


    static public boolean isShowOSMSG() {
        if (ON_MIIT && !PermissionPrompt.isShowOSMSG()) {
            return true;
        }
        return false;
    }

    static public void showOSMSG(Activity context, PermissionListener listener) {
        PermissionPrompt.showOSMSG(context, listener);
    }

    static public void perCamera(Activity context, PermissionListener listener) {
        // A null context or listener returns silently, with no callback.
        if (context == null || listener == null)
            return;
        if (!ON_MIIT || PermissionPrompt.isshowCameraPer()) {
            listener.allow();
            return;
        }
        PermissionPrompt.showCameraPer(context, listener);
    }

    static public void perMessage(Activity context, PermissionListener listener) {
        if (context == null || listener == null)
            return;
        if (!ON_MIIT || PermissionPrompt.isshowMessagePer()) {
            listener.allow();
            return;
        }
        PermissionPrompt.showMessagePer(context, listener);
    }

    static public void perRecord(Activity context, PermissionListener listener) {
        if (context == null || listener == null)
            return;
        if (!ON_MIIT || PermissionPrompt.isshowRecordPer()) {
            listener.allow();
            return;
        }
        PermissionPrompt.showRecordPer(context, listener);
    }
}
