package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * How the indicator moves from one tab to the next: its edges and its thickness at each fraction
 * of the way.
 */
abstract class TabTransitionInterpolator {

    static final int ID_SMART = 0;
    static final int ID_LINEAR = 1;

    static TabTransitionInterpolator of(int id) {
        return id == ID_LINEAR ? new Linear() : new Smart();
    }

    abstract float getLeftEdge(float offset);

    abstract float getRightEdge(float offset);

    float getThickness(float offset) {
        return 1f;
    }

    /** Both edges move at the same pace. */
    static class Linear extends TabTransitionInterpolator {
        @Override
        float getLeftEdge(float offset) {
            return offset;
        }

        @Override
        float getRightEdge(float offset) {
            return offset;
        }
    }

    /** The leading edge goes first and the other follows, so the indicator stretches on the way. */
    static class Smart extends TabTransitionInterpolator {
        private static final float FACTOR = 3.0f;
        private final Interpolator leftEdge = new AccelerateInterpolator(FACTOR);
        private final Interpolator rightEdge = new DecelerateInterpolator(FACTOR);

        @Override
        float getLeftEdge(float offset) {
            return leftEdge.getInterpolation(offset);
        }

        @Override
        float getRightEdge(float offset) {
            return rightEdge.getInterpolation(offset);
        }

        @Override
        float getThickness(float offset) {
            return 1f / (1.0f - getLeftEdge(offset) + getRightEdge(offset));
        }
    }
}
