/*
 * Scroll container for the goods detail page that reports every scroll change to an optional
 * listener and refuses to take over gestures that are mostly horizontal. It adds up the absolute X
 * and Y movement since the finger went down. When the X total is larger, it declines to intercept,
 * so child views keep receiving the events.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 商品详情ScrollView
 *
 */
public class GoodsDetailScrollView extends ScrollView {

    /**
     * Last touch position, updated on each move so that every step measures only the distance
     * since the previous event.
     */
    private float lastX;
    private float lastY;
    /**
     * Absolute distances summed since ACTION_DOWN. Movement in either direction adds to the total,
     * so shaking back and forth still counts.
     */
    private float totalDx;
    private float totalDy;
    private ScrollListener scrollListener;

    public GoodsDetailScrollView(Context context) {
        super(context);
    }

    public GoodsDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Runs on every scroll offset change, including programmatic scrolls. The listener gets no
     * coordinates, only the fact that a scroll happened.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts, so the totals are reset and the start point recorded.
                totalDx = totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                totalDx += dx;
                totalDy += dy;
                lastX = currentX;
                lastY = currentY;
                // Example: moves of (10,3) and then (8,4) give totalDx 18 against totalDy 7. The
                // event is not intercepted and goes to the child; otherwise ScrollView decides as
                // usual.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public static interface ScrollListener {
        public void onScrolled();
    }

}
