package com.mivaro.mobile.msd.components.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The add-to-cart animation: a copy of the goods picture flies from the goods to the cart icon
 * and shrinks away.
 */
public class OptCartAnimate {

    private final Activity activity;
    private View fromView;
    private View cartView;
    private int offsetX;
    private int offsetY;
    private Drawable drawable;

    public OptCartAnimate(Activity activity) {
        this.activity = activity;
    }

    /** The view it starts from, the cart it flies to (with an offset) and the picture to fly. */
    public void setViewParam(View fromView, View cartView, int offsetX, int offsetY, Drawable drawable) {
        this.fromView = fromView;
        this.cartView = cartView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.drawable = drawable;
    }

    public void startAnimate() {
        if (fromView == null || cartView == null || drawable == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        fromView.getLocationInWindow(start);
        cartView.getLocationInWindow(end);
        int size = Math.max(1, Math.min(fromView.getWidth(), fromView.getHeight()));
        final ImageView flying = new ImageView(activity);
        flying.setImageDrawable(drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable());
        root.addView(flying, new FrameLayout.LayoutParams(size, size));
        flying.setX(start[0]);
        flying.setY(start[1]);
        float toX = end[0] + cartView.getWidth() / 2f - size / 2f + offsetX;
        float toY = end[1] + cartView.getHeight() / 2f - size / 2f + offsetY;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(flying, "x", start[0], toX),
                ObjectAnimator.ofFloat(flying, "y", start[1], toY),
                ObjectAnimator.ofFloat(flying, "scaleX", 1f, 0.2f),
                ObjectAnimator.ofFloat(flying, "scaleY", 1f, 0.2f));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flying);
            }
        });
        set.start();
    }
}
