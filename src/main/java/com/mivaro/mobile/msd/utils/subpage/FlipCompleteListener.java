package com.mivaro.mobile.msd.utils.subpage;

import android.view.animation.Animation;

/** Ends a FlipTicketView's flip when the face turning in has arrived. */
class FlipCompleteListener implements Animation.AnimationListener {

    private final FlipTicketView view;

    FlipCompleteListener(FlipTicketView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.flipping = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
