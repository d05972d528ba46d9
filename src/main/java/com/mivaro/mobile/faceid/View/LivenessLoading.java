package com.mivaro.mobile.faceid.View;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * The wait shown while liveness pictures are checked.
 */
public class LivenessLoading {

    private static final LivenessLoading instance = new LivenessLoading();

    public static LivenessLoading getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        ProgressViewDialog.getInstance().showProgressDialog(activity, "正在验证");
        ProgressViewDialog.getInstance().setCannotDissmis();
    }

    public void dismiss() {
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
}
