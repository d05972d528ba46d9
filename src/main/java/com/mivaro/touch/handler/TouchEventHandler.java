package com.mivaro.touch.handler;

import android.content.Context;
import android.view.MotionEvent;

import com.mivaro.detect.service.DetectHandler;

/**
 * The touch collector (DetectHandler) as the login screens use it.
 */
public class TouchEventHandler extends DetectHandler {

    public TouchEventHandler(Context context) {
        super(context);
    }

    public void handleTouchEvent(MotionEvent event) {
        invoke(event);
    }
}
