package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.view.MotionEvent;
import android.view.View;

/** A touch outside the menu closes it. */
class TouchInterceptor implements View.OnTouchListener {

    private final NetCheckActivity activity;

    TouchInterceptor(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && activity.menuPopup != null) {
            activity.menuPopup.dismiss();
            return true;
        }
        return false;
    }
}
