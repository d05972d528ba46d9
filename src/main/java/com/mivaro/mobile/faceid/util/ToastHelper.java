package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One tip at a time on the scan screen: a new one replaces the one showing.
 */
public class ToastHelper {

    private final Context context;
    private Toast toast;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void show(String text) {
        cancel();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
