package com.mivaro.mobile.msd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a text toast on the main thread through ToastUtil's handler, reusing the one toast so a
 * new message replaces the one shown.
 */
class ShowTextToastTask implements Runnable {

    private final String msg;
    private final Context context;
    private final int length;

    ShowTextToastTask(String msg, Context context, int length) {
        this.msg = msg;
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
                        ToastUtil.toast.setText(msg);
                        ToastUtil.toast.setDuration(length);
                    } else {
                        ToastUtil.toast = Toast.makeText(context, msg, length);
                    }
                    ToastUtil.toast.show();
                }
            }
        });
    }
}
