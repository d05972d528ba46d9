package com.mivaro.mobile.msd.utils.subpage;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the list of a PullRefreshLoadListView by offset pixels (and its header with it), from
 * where the list stands when the animation starts.
 */
class HeaderOffsetAnimation extends Animation {

    private final PullRefreshLoadListView view;
    private final int offset;
    private int startMargin;

    HeaderOffsetAnimation(PullRefreshLoadListView view, int offset) {
        this.view = view;
        this.offset = offset;
        this.startMargin = view.listLayoutParams.topMargin;
        setDuration(Math.max(100, Math.abs(offset)));
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                HeaderOffsetAnimation.this.view.animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                HeaderOffsetAnimation.this.view.animating = false;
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
