/*
 * A ScrollView whose content is split into stacked "floors", found by view ids, that tracks which
 * floor is current and runs its own Scroller alongside the built-in fling. Touch dispatch records
 * where a drag starts and updates the Integer tag of floor arrow images while moving. On release,
 * it moves the current floor up or down once the drag has passed 60 pixels beyond a floor
 * boundary. The current floor is passed to the scroll listener on each scroll change, and to the
 * over-scroll listener when one is set; scrollToTop resets it to the first floor.
 */
package com.mivaro.mobile.msd.base.home.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class FloorScrollView extends ScrollView {
    private final String TAG = "FloorScrollView";
    private boolean isDragging;
    private boolean isPullingDown;
    public boolean overScrolled = false;
    private float downY = 0.0f;
    private ScrollChangeListener scrollListener;
    private OverScrollListener overScrollListener;

    /**
     * Index into floorIds of the floor being viewed; only the release handlers and scrollToTop
     * change it.
     */
    private int currentFloor = 0;
    private List<Integer> floorIds = new ArrayList();
    /**
     * Arrow holders keyed by floor index; dragging above the current floor uses the holder of the
     * floor before it, dragging below uses the current floor's own holder.
     */
    private SparseArray<FloorArrowHolder> arrowHolders = new SparseArray();
    private RotateAnimation rotateUpAnim;
    private RotateAnimation rotateDownAnim;
    private Handler handler = new Handler();
    private Scroller scroller;

    public FloorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rotateUpAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setInterpolator(new LinearInterpolator());
        rotateUpAnim.setDuration(250);
        rotateUpAnim.setFillAfter(true);

        rotateDownAnim = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setInterpolator(new LinearInterpolator());
        rotateDownAnim.setDuration(250);
        rotateDownAnim.setFillAfter(true);

        scroller = new Scroller(getContext());
    }

    @Override
    public void computeScroll() {
        // Only the private scroller is driven here; when it is idle, ScrollView's own
        // computeScroll runs its fling instead.
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            super.computeScroll();
            return;
        }

        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();

        if (oldX != x || oldY != y) {
            scrollTo(x, y);
        }

        // Requests another frame so computeScroll keeps running until the scroller finishes.
        invalidate();
    }

    /**
     * 禁用子ScrollView的OverScroll
     */
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    /**
     * Once the scroller has reached its final Y, stop it and finish with a smooth scroll.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (!scroller.isFinished()) {
            if (scroller.getCurrY() == scroller.getFinalY()) {
                // Aborting marks the scroller finished, so the scrollTo calls that smoothScrollTo
                // triggers take the plain branch.
                scroller.abortAnimation();
                smoothScrollTo(getScrollX(), scroller.getCurrY());
            } else {
                super.scrollTo(x, y);
            }
        } else {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt, currentFloor);
        }
    }

    /**
     * Returns the bottom edge, in its parent's coordinates, of floor i, or 0 if i is out of range
     * or no view with that id is found.
     */
    private int getFloorBottom(int i) {
        int h = 0;
        if (i >= 0 && i < floorIds.size()) {
            View floor = findViewById(floorIds.get(i));
            if (floor != null) {
                h = h + floor.getBottom();
            }
        }
        return h;
    }

    /**
     * Bottom of floor i - 1, used as the upper boundary of floor i; 0 for the first floor.
     */
    private int getPreviousFloorBottom(int i) {
        int prev = i - 1;
        return (prev >= 0 && prev < floorIds.size() ? findViewById(floorIds.get(prev)).getBottom() : 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running scroller animation so it does not move the content
            // under the finger.
            isDragging = true;
            downY = ev.getY();
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            overScrolled = false;
            int prev = getPreviousFloorBottom(currentFloor);
            int scrollY = getScrollY();
            // Negative once the view has scrolled above the current floor's upper boundary; e.g.
            // boundary 1000: scrollY 970 gives -30 and tag 2, scrollY 900 gives -100 and tag 1.
            int offset = scrollY - prev;
            if (offset < 0) {
                FloorArrowHolder holder = arrowHolders.get(currentFloor - 1);
                if (holder != null) {
                    ImageView imageView = holder.arrowView;
                    // The cast unboxes the tag, so each arrow view must already hold an Integer
                    // tag.
                    int tag = (int) imageView.getTag();
                    if (offset > -60 && tag != 2) {
                        imageView.setTag(2);
                    } else if (offset <= -60 && tag != 1) {
                        imageView.setTag(1);
                    }
                }
            } else {
                int cur = getFloorBottom(currentFloor);
                // How far scrollY plus this view's bottom edge reaches past the current floor's
                // bottom; e.g. cur 2000, scrollY 1200, bottom 850 gives 50 and tag 1, while 70
                // would give tag 2.
                int next = getScrollY() + getBottom() - cur;
                FloorArrowHolder holder = arrowHolders.get(currentFloor);
                if (holder != null && next > 0) {
                    ImageView imageView = holder.arrowView;
                    int tag = (int) imageView.getTag();
                    if (next < 60 && tag != 1) {
                        imageView.setTag(1);
                    } else if (next >= 60 && tag != 2) {
                        imageView.setTag(2);
                    }
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isDragging = false;
            // A release at the same Y as the press counts as not pulling down, so it tries the
            // next floor.
            isPullingDown = ev.getY() > downY;
            if (isPullingDown) {
                switchToPrevFloor();
            } else {
                switchToNextFloor();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void switchToPrevFloor() {
        int prev = getPreviousFloorBottom(currentFloor);
        // Only moves up when the floor above is at least one view height tall; for floor 0 both
        // bottoms are 0, so a positive measured height is never reached.
        if (prev - getPreviousFloorBottom(currentFloor - 1) >= getMeasuredHeight()) {
            int offset = getScrollY() - prev;
            // Needs the view scrolled at least 60 px above the current boundary, e.g. boundary
            // 1000 and scrollY 930.
            if (offset <= -60) {
                currentFloor--;
                if (arrowHolders.get(currentFloor) != null) {
                }
            }
        }
    }

    private void switchToNextFloor() {
        int cur = getFloorBottom(currentFloor);
        int next = getFloorBottom(currentFloor + 1);
        // The next floor must be at least one view height tall; on the last floor the next bottom
        // is 0, so the difference is not positive and the floor stays.
        if (next - cur >= getMeasuredHeight()) {
            int offset = getScrollY() + getBottom() - cur;
            if (offset >= 60) {
                currentFloor++;
                if (arrowHolders.get(currentFloor - 1) != null) {
                }
            }
        }
    }

    public void scrollToTop() {
        currentFloor = 0;
        // The posted fullScroll runs later from the message queue, after the immediate jump below.
        handler.post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_UP);
            }
        });
        scrollTo(0, 0);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only non-touch scrolls with a horizontal delta within ±2 count; overScrolled limits the
        // callback to once until the next ACTION_MOVE clears it.
        if (deltaX <= 2 && deltaX >= -2 && !isTouchEvent) {
            if (!overScrolled && overScrollListener != null) {
                overScrollListener.onOverScroll(currentFloor, getScrollY() - getPreviousFloorBottom(currentFloor));
            }
            overScrolled = true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setScrollListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int x, int y, int oldX, int oldY, int currentFloor);
    }

    public interface OverScrollListener {
        void onOverScroll(int currentFloor, int offset);
    }

    private class FloorArrowHolder {
        public ImageView arrowView;
    }
}
