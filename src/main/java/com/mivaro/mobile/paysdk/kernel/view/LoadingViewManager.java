package com.mivaro.mobile.paysdk.kernel.view;

import android.app.Activity;

/**
 * The loading layer of kernel flows that run over another app's screen, such as the trust login.
 * It is the kernel's ProgressOverlay, shown locked or not.
 */
public class LoadingViewManager {

    private static LoadingViewManager instance;

    public static synchronized LoadingViewManager getInstance() {
        if (instance == null) {
            instance = new LoadingViewManager();
        }
        return instance;
    }

    /**
     * cancelable true lets a tap or the back key close the layer.
     */
    public void showLoading(Activity activity, String message, boolean cancelable) {
        ProgressOverlay.getInstance().show(activity, message, !cancelable);
    }

    public void dismissLoading() {
        ProgressOverlay.getInstance().hide();
    }
}
