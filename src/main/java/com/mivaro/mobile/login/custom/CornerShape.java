package com.mivaro.mobile.login.custom;

import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Button background for the bottom row of a dialog: only the outer bottom corner is rounded, so
 * two buttons side by side follow the dialog's rounded bottom edge.
 */
class CornerShape extends RoundRectShape {

    /**
     * Rounds the bottom-left corner, for the left button.
     */
    static final int BOTTOM_LEFT = 4;
    /**
     * Rounds the bottom-right corner, for the right button.
     */
    static final int BOTTOM_RIGHT = 5;

    CornerShape(float radius, int corner) {
        super(radii(radius, corner), null, null);
    }

    /**
     * Radii in RoundRectShape order: top-left, top-right, bottom-right, bottom-left, two values
     * each. Any other corner value rounds all four.
     */
    private static float[] radii(float radius, int corner) {
        float[] radii = new float[8];
        if (corner == BOTTOM_LEFT) {
            radii[6] = radius;
            radii[7] = radius;
        } else if (corner == BOTTOM_RIGHT) {
            radii[4] = radius;
            radii[5] = radius;
        } else {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = radius;
            }
        }
        return radii;
    }
}
