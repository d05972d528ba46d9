package com.mivaro.mobile.msd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a string resource as a toast on the main thread through ToastUtil's handler, reusing the
 * one toast so a new message replaces the one shown.
 */
class ShowResToastTask implements Runnable {

    private final int resId;
    private final Context context;
    private final int length;

    ShowResToastTask(int resId, Context context, int length) {
        this.resId = resId;
        this.context = context;
        this.length = length;
    }

    @Override
    public void run() {
        ToastUtil.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ToastUtil.synObj) {
                    if (ToastUtil.toast != null) {
                        ToastUtil.toast.setText(resId);
                        ToastUtil.toast.setDuration(length);
                    } else {
                        ToastUtil.toast = Toast.makeText(context, resId, length);
                    }
                    ToastUtil.toast.show();
                }
            }
        });
    }
}
