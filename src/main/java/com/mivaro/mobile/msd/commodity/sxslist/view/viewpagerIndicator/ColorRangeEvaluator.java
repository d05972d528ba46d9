package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.graphics.Color;

/**
 * The colours between a start and an end colour in a number of steps: step 0 is the start colour,
 * step == steps the end colour.
 */
public class ColorRangeEvaluator {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorRangeEvaluator(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps <= 0 ? 1 : steps;
    }

    public int getColor(int step) {
        if (step <= 0) {
            return startColor;
        }
        if (step >= steps) {
            return endColor;
        }
        float f = (float) step / steps;
        int a = blend(Color.alpha(startColor), Color.alpha(endColor), f);
        int r = blend(Color.red(startColor), Color.red(endColor), f);
        int g = blend(Color.green(startColor), Color.green(endColor), f);
        int b = blend(Color.blue(startColor), Color.blue(endColor), f);
        return Color.argb(a, r, g, b);
    }

    private static int blend(int from, int to, float f) {
        return (int) (from + (to - from) * f);
    }
}
