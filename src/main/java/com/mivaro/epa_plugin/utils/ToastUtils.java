package com.mivaro.epa_plugin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.epa_plugin.EPAFusionState;

/**
 * Short messages of the plug-in, shown in the context the host handed over. One toast is kept, so
 * a new message replaces the one showing; an empty message shows nothing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(String msg) {
        showInContext(EPAFusionState.getContext(), msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showInContext(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
