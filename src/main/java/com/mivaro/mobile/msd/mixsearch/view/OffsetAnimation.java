package com.mivaro.mobile.msd.mixsearch.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Moves the search list (and its header above it) by offset pixels from where it stands. */
class OffsetAnimation extends Animation {

    private final PullSearchRefreshListView view;
    private final int offset;
    private final int startMargin;

    OffsetAnimation(final PullSearchRefreshListView view, int offset) {
        this.view = view;
        this.offset = offset;
        this.startMargin = view.listLayoutParams.topMargin;
        setDuration(Math.max(100, Math.abs(offset)));
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int margin = startMargin + (int) (offset * interpolatedTime);
        view.listLayoutParams.topMargin = margin;
        view.headerLayoutParams.topMargin = margin - view.headerHeight;
        view.requestLayout();
    }
}
