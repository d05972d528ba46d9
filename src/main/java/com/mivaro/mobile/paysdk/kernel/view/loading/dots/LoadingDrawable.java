/*
 * Base for animated loading drawables. Subclasses supply a list of value animators and a drawDots
 * routine. This class starts and stops those animators and hands drawDots a shared white, filled,
 * anti-aliased paint. It keeps its own copy of the bounds, refreshed on each bounds change, for
 * the width and height helpers.
 */
package com.mivaro.mobile.paysdk.kernel.view.loading.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * 带动画的loading绘制基类
 *
 */
public abstract class LoadingDrawable extends Drawable implements Animatable {

    private Paint paint = new Paint();
    private int alpha = 255;

    /**
     * Replaced by a new Rect on each bounds change; until bounds are first set it is empty, so
     * width and height read zero.
     */
    protected Rect bounds = new Rect();

    private ArrayList<ValueAnimator> animators;

    private boolean started;

    public LoadingDrawable() {
        //设置油漆
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        //设置抗锯齿
        paint.setAntiAlias(true);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    public void updateBounds(Rect r) {
        setRect(r.left, r.top, r.right, r.bottom);
    }

    //初始化矩形
    public void setRect(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public int getWidth() {
        return bounds.width();
    }

    public int getHeight() {
        return bounds.height();
    }

    //创建动画
    public abstract ArrayList<ValueAnimator> createAnimators();

    public abstract void drawDots(Canvas canvas, Paint paint);
    
    /**
     * 初始化动画
     */
    private void initAnimators() {
        // Animators are created on start; stop() clears started, so the next start creates fresh
        // animators.
        if (!started) {
            animators = createAnimators();
            started = true;
        }
    }

    private boolean isAnimatorStarted() {
        // Only the first animator is checked; all are started together, so it stands for the whole
        // set.
        return animators != null && animators.iterator().hasNext() && animators.iterator().next().isStarted();
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).start();
        }
    }

    @Override
    public boolean isRunning() {
        return animators != null && animators.iterator().hasNext() && animators.iterator().next().isRunning();
    }

    @Override
    public void start() {
        initAnimators();
        // Returns when the subclass produced no list or the animators are already started, so
        // repeated start calls do not restart them.
        if (animators == null || isAnimatorStarted()) {
            return;
        }
        startAnimators();
        // Requests a first draw; after that, update listeners on the animators drive redraws.
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    // Listeners are removed before end() so the jump to the final value is not
                    // written back into the drawing state.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        started = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // The same paint is passed every time, so settings such as alpha persist between calls
        // unless drawDots sets them again.
        drawDots(canvas, paint);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }
}
