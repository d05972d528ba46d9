package com.mivaro.mobile.msd.base.home.customview.bannerview.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The animation of the slides while the slider turns: the slide coming in fades in.
 */
public class SliderAnimation {

    private static final long DURATION = 400;

    /** The slide that leaves is left as it is. */
    public void onCurrentItemDisappear(View view) {
    }

    public void onNextItemAppear(View view) {
        if (view != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1f);
            fadeIn.setDuration(DURATION);
            view.startAnimation(fadeIn);
        }
    }
}
