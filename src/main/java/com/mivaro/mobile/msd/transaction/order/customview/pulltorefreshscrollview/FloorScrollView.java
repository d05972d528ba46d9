/*
 * Scroll view whose content is split into floors, views listed by id in floorIds, with
 * currentFloor marking the one being viewed. While a finger moves, dispatchTouchEvent measures how
 * far the scroll has passed the current floor's top or bottom and sets that floor's arrow tag; on
 * release it may step currentFloor up or down. A Scroller drives animated scrolls through
 * computeScroll, and overScrollBy reports non-touch over-scrolls to the pull listener.
 */
package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class FloorScrollView extends ScrollView {

    /**
     * Two 250 ms half-turn rotations, 0 to 180 and back, about the centre of the view they run on
     * and held at their end state.
     */
    public FloorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowUpAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnim.setInterpolator(new LinearInterpolator());
        arrowUpAnim.setDuration(250);
        arrowUpAnim.setFillAfter(true);
        arrowDownAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnim.setInterpolator(new LinearInterpolator());
        arrowDownAnim.setDuration(250);
        arrowDownAnim.setFillAfter(true);
        scroller = new Scroller(getContext());
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, apply its position and invalidate to get another frame; once
        // done, ScrollView's own computeScroll takes over.
        if(!scroller.isFinished() && scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            if(oldX != x || oldY != y) {
                scrollTo(x, y);
            }
            invalidate();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any requested mode becomes OVER_SCROLL_NEVER, so no edge glow is drawn.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void scrollTo(int x, int y) {
        // If the Scroller has reached its final Y but is not finished, it is stopped and
        // smoothScrollTo moves to that Y; the requested x and y are ignored then.
        if(!scroller.isFinished()) {
            if(scroller.getCurrY() == scroller.getFinalY()) {
                scroller.abortAnimation();
                smoothScrollTo(getScrollX(), scroller.getCurrY());
                return;
            }
        }
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null) {
            scrollListener.onScrollChanged(l, t);
        }
    }

    /**
     * Bottom edge, relative to its parent, of floor index; 0 when the index is out of range or no
     * view has that id.
     */
    private int getFloorBottom(int index) {
        int bottom = 0;
        if(index >= 0 && index < floorIds.size()) {
            View view = findViewById(floorIds.get(index));
            if(view != null) {
                bottom += view.getBottom();
            }
        }
        return bottom;
    }

    /**
     * Bottom of the floor before index, taken as where floor index starts; 0 for index 0.
     */
    private int getPreviousFloorBottom(int index) {
        int previousIndex = index - 1;
        int bottom = 0;
        if(previousIndex >= 0 && previousIndex < floorIds.size()) {
            View view = findViewById(floorIds.get(previousIndex));
            bottom += view.getBottom();
        }
        return bottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        FloorViewHolder floorViewHolder = null;
        int yOffset = 0;
        // A new touch stops any running Scroller so the finger takes control; downY decides the
        // direction on release.
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = true;
            downY = e.getY();
            if(!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } else if(e.getAction() == MotionEvent.ACTION_MOVE) {
            overScrolled = false;
            yOffset = getPreviousFloorBottom(currentFloor);
            int offset = getScrollY() - yOffset;
            // Negative means the view is above the current floor's top, so the previous floor's
            // arrow gets tag 2 within 60 px and 1 beyond. Example: floor starts at 1000, scrollY
            // 970 gives -30 and tag 2.
            if(offset < 0) {
                floorViewHolder = floorHolders.get(currentFloor - 1);
                if(floorViewHolder != null) {
                    ImageView arrow = floorViewHolder.arrow;
                    int tag2 = (Integer) arrow.getTag();
                    if(offset > -60) {
                        if(tag2 != 2) {
                            arrow.setTag(2);
                        }
                    } else if(tag2 != 1) {
                        arrow.setTag(1);
                    }
                }
            } else {
                // Past the current floor's bottom, its arrow gets tag 1 under 60 px and 2 from 60
                // px on.
                yOffset = getFloorBottom(currentFloor);
                offset = getScrollY() + getBottom() - yOffset;
                floorViewHolder = floorHolders.get(currentFloor);
                if(floorViewHolder != null) {
                    if(offset > 0) {
                        ImageView arrow = floorViewHolder.arrow;
                        int tag2 = (Integer) arrow.getTag();
                        if(offset < 60) {
                            if(tag2 != 1) {
                                arrow.setTag(1);
                            }
                        } else {
                            if(tag2 != 2) {
                                arrow.setTag(2);
                            }
                        }
                    }
                }
            }
        } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Direction comes only from lift point versus down point; any downward move asks for
            // the previous floor.
            pullDown = e.getY() > downY;
            if(pullDown) {
                goToPreviousFloor();
            } else {
                goToNextFloor();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private void goToPreviousFloor() {
        int bottom = getPreviousFloorBottom(currentFloor);
        // Steps back when the previous floor is at least as tall as the view and the offset is -60
        // or less. Example: floors at 0 and 2000, view 1500 px, scrollY 1900 gives -100, so
        // currentFloor drops by one.
        if(bottom - getPreviousFloorBottom(currentFloor - 1) >= getMeasuredHeight()) {
            int offset = getScrollY() - bottom;
            if((offset >= 0 || offset <= -60) && offset <= -60) {
                currentFloor--;
                FloorViewHolder holder = floorHolders.get(currentFloor);
                if(holder != null) {
                }
            }
        }
    }

    private void goToNextFloor() {
        int bottom = getFloorBottom(currentFloor);
        // Steps forward when the next floor is at least as tall as the view and the offset past
        // the current bottom is 60 or more. Past the last floor the next bottom reads 0, so for a
        // view with height the test fails.
        if(getFloorBottom(currentFloor + 1) - bottom >= getMeasuredHeight()) {
            int offset = getScrollY() + getBottom() - bottom;
            if((offset <= 0 || offset >= 60) && offset >= 60) {
                currentFloor++;
                FloorViewHolder holder = floorHolders.get(currentFloor - 1);
                if(holder != null) {
                }
            }
        }
    }

    private final String tag = "FloorScrollView";
    /**
     * Indexed by floor number; entry i-1's bottom is taken as floor i's top.
     */
    private List<Integer> floorIds = new ArrayList<Integer>();
    private SparseArray<FloorViewHolder> floorHolders = new SparseArray();
    private int currentFloor = 0;
    private OnScrollListener scrollListener;

    private Scroller scroller;

    private RotateAnimation arrowUpAnim;
    private RotateAnimation arrowDownAnim;
    private boolean pullDown;

    private float downY = 0;
    private boolean dragging;

    /**
     * Set after overScrollBy notifies the pull listener, cleared on each move event.
     */
    public boolean overScrolled = false;
    private OnPullListener pullListener;
    private Handler handler = new Handler();

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only non-touch over-scrolls with a horizontal delta within 2 px notify the listener,
        // once until the next move, with the floor and the distance from its top.
        if((deltaX > 2 || deltaX < -2) || isTouchEvent) {

        } else {
            if(!overScrolled) {
                if(pullListener != null) {
                    pullListener.onPull(currentFloor, getScrollY() - getPreviousFloorBottom(currentFloor));
                }
            }
            overScrolled = true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setPullListener(OnPullListener l) {
        this.pullListener = l;
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    /** Told of each scroll of the view: the new scroll position. */
    public interface OnScrollListener {
        void onScrollChanged(int x, int y);
    }

    /** The arrow shown at the end of a floor; its tag holds 1 or 2 as the pull goes on. */
    public static class FloorViewHolder {
        public ImageView arrow;
    }
}
