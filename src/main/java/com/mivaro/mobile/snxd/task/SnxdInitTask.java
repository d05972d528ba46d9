package com.mivaro.mobile.snxd.task;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.a.a_2;

/**
 * Readies the store module: its router (route tables loaded), off the calling thread.
 */
public class SnxdInitTask {

    private final Context mContext;

    public SnxdInitTask(Context context) {
        mContext = context;
    }

    public void execute() {
        final Application application = (Application) mContext.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SnxdInitTask.class) {
                    a_2.init(application);
                }
            }
        }, "snxd-init").start();
    }
}
