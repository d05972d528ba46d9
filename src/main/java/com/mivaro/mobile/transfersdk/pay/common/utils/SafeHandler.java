/*
 * A Handler that keeps its Activity only through a SoftReference, so queued messages do not hold
 * the Activity strongly reachable. handleMessage reads the reference for each message and, once
 * the Activity has been collected, logs at debug level and returns.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

import java.lang.ref.SoftReference;

/***
 * Handler容易引起内存泄露，需要改为内部类和static类型，要么就做activity非空校验。
 * 
 * 
 */
public class SafeHandler extends Handler {
    /**
     * TAG
     */
    public static String TAG = "SafeHandler";

    /**
     * activityReference
     */
    private SoftReference<Activity> activityRef;

    /**
     * 构造函数
     * 
     * @param activity
     */
    public SafeHandler(Activity activity) {
        activityRef = new SoftReference<Activity>(activity);
    }

    /**
     * handleMessage
     */
    @Override
    public void handleMessage(Message msg) {
        // The referent can be cleared by the garbage collector at any time, so it is read once per
        // message and null-checked before use.
        Activity activity = activityRef.get();
        if (activity == null) {
            LogUtils2.debug(TAG, "activity is destory!");
            return;
        }
    }
}
