package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The "into the cart" animation: a copy of the goods picture flies from the goods to the cart
 * button, shrinking on the way, over the activity's window.
 */
public class CartAnimateModel {

    private final Context context;
    private View fromView;
    private View toView;
    private Drawable drawable;
    private int offsetY;

    public CartAnimateModel(Context context) {
        this.context = context;
    }

    /** Sets where the picture starts and ends, a vertical shift of the end point, and the picture. */
    public void initAnimation(View fromView, View toView, int offsetY, Drawable drawable) {
        this.fromView = fromView;
        this.toView = toView;
        this.offsetY = offsetY;
        this.drawable = drawable;
    }

    public void startAnimation() {
        if (!(context instanceof Activity) || fromView == null || toView == null || drawable == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        fromView.getLocationInWindow(start);
        toView.getLocationInWindow(end);
        int size = Math.max(1, Math.min(fromView.getWidth(), fromView.getHeight()));
        final ImageView flying = new ImageView(context);
        flying.setImageDrawable(drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable() : drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = start[0];
        params.topMargin = start[1];
        decor.addView(flying, params);

        AnimationSet set = new AnimationSet(false);
        TranslateAnimation move = new TranslateAnimation(0, end[0] - start[0], 0,
                end[1] - start[1] + offsetY);
        move.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation shrink = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f);
        set.addAnimation(shrink);
        set.addAnimation(move);
        set.setDuration(600);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flying.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(flying);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flying.startAnimation(set);
    }
}
