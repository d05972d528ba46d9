package com.mivaro.mobile.snxd.task;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;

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
                    RouteTables.load("arouterapi", "app");
                    ARouter.init(application);
                }
            }
        }, "snxd-init").start();
    }
}
