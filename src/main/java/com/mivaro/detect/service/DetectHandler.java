package com.mivaro.detect.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

/**
 * A main-thread handler of a screen that is also fed every touch the screen dispatches, adding
 * it to the gesture summary.
 */
public class DetectHandler extends Handler {

    protected final Context context;

    public DetectHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    public void invoke(MotionEvent event) {
        if (event != null) {
            GestureUtils.record(event);
        }
    }
}
