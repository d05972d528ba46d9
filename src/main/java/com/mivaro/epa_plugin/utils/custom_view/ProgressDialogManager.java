package com.mivaro.epa_plugin.utils.custom_view;

/**
 * The progress dialog of the login flow: the plug-in's one progress dialog (ProgressHelper).
 */
public class ProgressDialogManager {

    private static ProgressDialogManager instance;

    public static synchronized ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    public void dismissDialog() {
        ProgressHelper.getInstance().dismissProgress();
    }
}
