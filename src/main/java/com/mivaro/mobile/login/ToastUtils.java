package com.mivaro.mobile.login;

import com.mivaro.mobile.login.custom.toast.SuningToast;

/**
 * Shows the login module's own toast over whatever screen is in front.
 */
public class ToastUtils {

    private static final int DURATION = 1500;

    private ToastUtils() {
    }

    public static void show(int resId) {
        show(LoginEnvironment.getApplication().getText(resId));
    }

    public static void show(CharSequence text) {
        SuningToast.makeText(LoginEnvironment.getApplication(), text, DURATION).show();
    }
}
