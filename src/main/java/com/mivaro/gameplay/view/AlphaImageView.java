/*
 * An ImageView that fades from transparent to opaque over 500 ms. The one animation is attached at
 * construction and again on each attach to a window, cleared on detach, and restarted whenever the
 * view is made visible.
 */
package com.mivaro.gameplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.mivaro.gameplay.image.ImageUtils2;

/**
 * 跟普通的ImageView相比,AlphaImageView从透明渐变到可见
 */
public class AlphaImageView extends ImageView {

    /**
     * A single instance per view, so setVisibility restarts the same fade rather than building a
     * new one.
     */
    private AlphaAnimation fadeAnimation = ImageUtils2.createAlphaAnimation(0.0F, 1.0F, 500);

    public AlphaImageView(Context context) {
        this(context, null);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        setAnimation(fadeAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimation(fadeAnimation);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cleared here and attached again in onAttachedToWindow, so a view that is reattached
        // fades in again.
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            fadeAnimation.start();
        }
    }
}
