/*
 * A Handler that holds its Activity only through a SoftReference, so pending messages do not keep
 * the Activity strongly reachable. handleMessage logs and returns when the Activity has been
 * cleared or is finishing.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

public class SafeActivityHandler extends Handler {

    public static String TAG = "SafeHandler";

    private SoftReference<Activity> activityRef;

    public SafeActivityHandler(Activity activity){
        activityRef = new SoftReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // get() returns null once the reference has been cleared, which is treated the same as a
        // finishing Activity.
        Activity activity = activityRef.get();
        if(activity ==null || activity.isFinishing()){
            LogUtils2.debug(TAG,"activity is destory!");
            return;
        }
    }

}
