/*
 * Draws a filled circle that grows from the touch point over the clickable descendant under the
 * finger, clipped to that descendant's bounds and painted on top of the children. At ACTION_DOWN,
 * dispatchTouchEvent picks the target through findTouchedView and calls startRipple, which sets
 * the shared state (touch point, target size, growStep, maxRadius, touchHeld, animating).
 * dispatchDraw then enlarges the radius each frame and reposts itself. Release clears touchHeld so
 * the animation can finish, and queues DelayedClick 100 ms later. A click on the layout itself
 * reaches its listener 40 ms after performClick, through run().
 */
package com.mivaro.mobile.msd.commodity.sxslist.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;

import java.util.List;

/**
 * 水波纹效果
 */

public class CrinkleView extends LinearLayout implements Runnable {

    /**
     * One task is reused for every release; it holds its own copy of the last ACTION_UP event.
     */
    private DelayedClick clickTask = new DelayedClick();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle centre in this layout's coordinates, taken from getX/getY in startRipple.
     */
    private float touchX, touchY;

    private int radius;
    /**
     * Set by startRipple to the farthest distance from the touch point to an edge of the target,
     * measured along a single axis.
     */
    private int maxRadius;
    private int growStep;
    /**
     * animating lets dispatchDraw draw and grow the circle. touchHeld is true from down until up
     * or cancel, and while it holds, a full-sized circle stays on screen.
     */
    private boolean animating, touchHeld;
    /**
     * Milliseconds between animation frames.
     */
    private int frameDelay = 1;

    private View targetView;
    private int targetWidth, targetHeight;
    private int minSide, maxSide;
    /**
     * This layout's screen position, refreshed in onLayout and on each animated frame, used to
     * turn screen positions into offsets inside this layout. startRipple reads it without
     * refreshing it.
     */
    private int[] location = new int[2];

    public CrinkleView(Context context) {
        super(context);
        initView();
    }

    public CrinkleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CrinkleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.pub_color_F7F7F7));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed after each layout so startRipple has a current origin for its offsets.
        getLocationOnScreen(location);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (targetView != null && animating && targetWidth > 0) {
            // After half the shorter side the circle grows four times as fast: for a 200x80
            // target, growStep 4 gives 4 px per frame up to radius 40, then 16 px per frame.
            if (radius > minSide / 2) {
                radius += (growStep * 4);
            } else {
                radius += growStep;
            }
            int[] location1 = new int[2];
            // The target's bounds are recomputed on every frame from screen positions, so the clip
            // follows the child even if it moved since the down event.
            getLocationOnScreen(location);
            targetView.getLocationOnScreen(location1);
            int targetTop = location1[1] - location[1];
            int targetLeft = location1[0] - location[0];
            int targetRight = targetLeft + targetView.getMeasuredWidth();
            final int targetBottom = targetTop + targetView.getMeasuredHeight();

            // save and restore keep the clip limited to the circle, so later drawing is not
            // clipped.
            canvas.save();
            canvas.clipRect(targetLeft, targetTop, targetRight, targetBottom);
            canvas.drawCircle(touchX, touchY, radius, paint);
            canvas.restore();

            // Only the target's rectangle is invalidated. Past maxRadius with the finger still
            // down, nothing is reposted and the full circle stays. The invalidate posted at
            // release then runs one more frame, which clears animating and posts a final redraw
            // without the circle.
            if (radius <= maxRadius) {
                postInvalidateDelayed(frameDelay, targetLeft, targetTop, targetRight, targetBottom);
            } else if (!touchHeld) {
                animating = false;
                postInvalidateDelayed(frameDelay, targetLeft, targetTop, targetRight, targetBottom);
            }
        }
    }

    /**
     * Runs 100 ms after release with the copied event and checks the target against the raw
     * release position.
     */
    private class DelayedClick implements Runnable {
        public MotionEvent event;

        @Override
        public void run() {
            if (targetView == null || event == null) {
                return;
            }
            // Returns early when the target is both enabled and clickable, or when the release
            // point is outside it (isTouchInside also requires clickable). Only in the remaining
            // case is performClick called.
            if (targetView.isEnabled() && targetView.isClickable() || !isTouchInside(targetView, (int) event.getRawX(), (int) event.getRawY())) {
                return;
            }
            targetView.performClick();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates, because isTouchInside compares them against getLocationOnScreen.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Move events and any other action fall through to super unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View target = findTouchedView(this, x, y); // 返回点击到的一个View，其中包含了坐标
                if (target != null && target.isEnabled()) {
                    targetView = target;
                    startRipple(event, target);
                    postInvalidateDelayed(frameDelay);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchHeld = false;
                postInvalidateDelayed(frameDelay);
                // The previous copy is recycled before it is replaced. obtain makes a copy because
                // the dispatched event may be recycled after dispatch.
                if (clickTask.event != null) {
                    clickTask.event.recycle();
                }
                clickTask.event = MotionEvent.obtain(event);
                postDelayed(clickTask, 100); // 在100毫秒之后执行performClick()
                break;
            case MotionEvent.ACTION_CANCEL:
                touchHeld = false;
                postInvalidateDelayed(frameDelay);
                break;
        }
        // Every event still reaches the children; the ripple never consumes touches.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the first entry of rootView.getTouchables() whose screen rectangle contains (x, y)
     * and is clickable, or null if none matches.
     */
    public View findTouchedView(View rootView, int x, int y) {
        View clickedView = null;
        // 获取这个根布局中包含的所有可点击的子View
        List<View> childViews = rootView.getTouchables();
        for (View view : childViews) {
            // 判断坐标在不在其中一个可以View范围内
            if (isTouchInside(view, x, y)) {
                clickedView = view;
                break;
            }
        }

        return clickedView;
    }

    /**
     * Both edges are inclusive and the size is the measured size: a view 100 px wide at screen x
     * 20 matches x from 20 to 120.
     */
    public boolean isTouchInside(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return view.isClickable() && (y >= top && y <= bottom) && (x >= left && x <= right);
    }

    public void startRipple(MotionEvent e, View target) {
        touchX = e.getX(); // e.getRawX()获取的是坐标相对于屏幕左上角的坐标，e.getX()获取的是坐标相对于触摸控件左上角的坐标
        touchY = e.getY();
        targetWidth = target.getMeasuredWidth();
        targetHeight = target.getMeasuredHeight();
        minSide = Math.min(targetWidth, targetHeight);
        maxSide = Math.max(targetWidth, targetHeight);
        radius = 0;
        // One twentieth of the shorter side and at least 1 px, e.g. a 200x80 child gives 4 px
        // per frame.
        growStep = Math.max(1, minSide / 20);
        touchHeld = true;
        animating = true;
        int[] location1 = new int[2];

        target.getLocationOnScreen(location1);

        // offsetX is the target's left edge inside this layout, so targetCenterX is the touch x
        // inside the target. Example: a 200x80 target at offset (0, 0) touched at (50, 20) gives
        // max(50, 150) = 150 and max(20, 60) = 60, so maxRadius is 150.
        int offsetX = location1[0] - location[0];
        int targetCenterX = (int) touchX - offsetX;
        maxRadius = (Math.max(targetCenterX, targetWidth - targetCenterX));
        int offsetY = location1[1] - location[1];
        int targetCenterY = (int) touchY - offsetY;
        maxRadius = Math.max(maxRadius, Math.max(targetCenterY, targetHeight - targetCenterY));
    }

    @Override
    public void run() {
        super.performClick();
    }

    @Override
    public boolean performClick() {
        postDelayed(this, 40);
        return true;
    }
}
