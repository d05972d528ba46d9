package com.mivaro.detect.service;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Fed every touch a screen dispatches; adds it to the gesture summary.
 */
public class DetectHandler {

    protected final Context context;

    public DetectHandler(Context context) {
        this.context = context;
    }

    public void invoke(MotionEvent event) {
        if (event != null) {
            GestureUtils.record(event);
        }
    }
}
