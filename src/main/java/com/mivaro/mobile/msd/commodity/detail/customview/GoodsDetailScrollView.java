/*
 * A ScrollView that passes each scroll-position change to an optional listener. It also refuses to
 * intercept a gesture once the finger's total sideways travel exceeds its vertical travel, so
 * horizontal swipes stay with child views. Travel totals reset on each ACTION_DOWN and build up
 * over the move events that follow.
 */
package com.mivaro.mobile.msd.commodity.detail.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 商品详情ScrollView（用于检测scroll变化）
 */
public class GoodsDetailScrollView extends ScrollView {
    /**
     * Position of the previous touch event; each move measures its step from here.
     */
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Total absolute travel on each axis since ACTION_DOWN, summed rather than net, so
     * back-and-forth wobble still adds up.
     */
    private float deltaX = 0;
    private float deltaY = 0;

    private ScrollListener scrollListener;

    public GoodsDetailScrollView(Context context) {
        super(context);
    }

    public GoodsDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; without one only the superclass handling runs.
        if (null != scrollListener) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaX = 0;
                deltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currX = ev.getX();
                float currY = ev.getY();
                // Example: moves from (0,0) to (10,3) to (18,9) give deltaX 18 and deltaY 9, so
                // the next check refuses interception.
                deltaX += Math.abs(currX - lastX);
                deltaY += Math.abs(currY - lastY);
                lastX = currX;
                lastY = currY;
                // Returning false leaves the gesture with the children; in every other case
                // ScrollView's own interception logic decides.
                if (deltaX > deltaY) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
