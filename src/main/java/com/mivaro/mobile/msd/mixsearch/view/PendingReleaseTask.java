package com.mivaro.mobile.msd.mixsearch.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Runs a little after the finger left a CrinkleView: when the release lay outside the view the
 * ripple started on, that view loses its pressed state.
 */
class PendingReleaseTask implements Runnable {

    private final CrinkleView view;
    MotionEvent event;

    PendingReleaseTask(CrinkleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        View target = view.rippleTarget;
        if (target != null && event != null
                && !view.isTouchInside(target, (int) event.getRawX(), (int) event.getRawY())) {
            target.setPressed(false);
        }
    }
}
