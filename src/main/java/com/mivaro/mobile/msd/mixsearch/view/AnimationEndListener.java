package com.mivaro.mobile.msd.mixsearch.view;

import android.animation.Animator;

/** While the spinner slides between the two images, another slide isn't started. */
class AnimationEndListener implements Animator.AnimatorListener {

    private final PullSearchRefreshListView view;

    AnimationEndListener(PullSearchRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.busy = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.busy = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.busy = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
