/*
 * Keeps the list's last item view, the recommendation page, snapped either fully shown at the top
 * or pushed just below the usable height, rather than left partly exposed. dispatchTouchEvent
 * records the press point and, on release, the drag direction, and handleTouchUp then snaps by
 * comparing the page's top edge with hideDistance. When the list keeps moving after release,
 * onScroll checks the direction against onRecommendPage, which is captured when a drag starts, and
 * posts a correcting scroll. isSmoothScrolling is set by each programmatic scroll and cleared when
 * scrolling goes idle, so onScroll does not correct while a correction is still running.
 */
package com.mivaro.mobile.msd.shopcart.information.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带有推荐页面的ListView，提供了控制“推荐页面”高度的方法，<br>
 * 并兼容了滑动监听。
 */
public class RecommendListView extends ListView implements AbsListView.OnScrollListener {
    /** 判定阈值，推荐页面露出屏幕1/4时自动滑出  */
    private int hideDistance = 150;
    /**
     * One shared instance across all views: full width, zero height, used when the placeholder has
     * no layout params of its own.
     */
    private static final AbsListView.LayoutParams emptyLayoutParams = new AbsListView.LayoutParams(
            LayoutParams.MATCH_PARENT, 0);
    /** 底部Padding */
    private int bottomPadding = 0;
    /** 手指是否在按屏幕，包括按下、拖拽(未松手)*/
    boolean isTouching = false;
    /** 记录按下的Y轴位置 */
    private float downY = 0;
    /** 记录上一次滑动的方向，当向上滑动时值为true */
    private boolean movedUp = false;
    /** 占位view */
    private View placeholderView;
    /** 是否处于平滑滑动状态 */
    private boolean isSmoothScrolling = false;
    /**
     * Used twice in smoothScrollToOffset: as the distance in pixels beyond which the animation
     * stops getting longer, and as that longest duration in milliseconds.
     */
    private static final int MAX_SMOOTH_SCROLL_OFFSET = 300;
    /** 记录上一次滑动时所处的页面，当 true 时表示在推荐页面 */
    private boolean onRecommendPage = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    private Handler handler;
    
    private DataSetObserver listObserver;

    public RecommendListView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Private, so XListView's own initView does not override it; this one runs inside the super
     * constructor before the subclass's.
     */
    private void initView(Context context) {
        handler = new Handler();
        // Calls the super method directly because XListView overrides setOnScrollListener to only
        // store an outside listener; going through the override would leave this view without
        // scroll callbacks.
        super.setOnScrollListener(this);
        placeholderView = new View(context);
        
        listObserver = new AdapterObserver(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A quarter of the new height, e.g. h = 800 gives a threshold of 200 px, replacing the
        // initial 150.
        int oneQuarter = h >> 2;
        hideDistance = oneQuarter;
        Log.d("MSG", "onSizeChanged[" + w + ", " + h + "] [" + oldw + ", " + oldh + "]");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs in dispatch rather than onTouchEvent, so it sees every event of the gesture, and it
        // always hands the event on to super unchanged.
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            Log.d("MSG", "...按下");
            isTouching = true;
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_MOVE:
            isTouching = true;
            break;
        default:
            Log.d("MSG", "松开...");
            isTouching = false;
            // Direction is measured against the press point, not the previous move. Every action
            // other than DOWN, MOVE and a second finger's down or up ends up here, including
            // CANCEL.
            movedUp = (ev.getY() < downY);
            handleTouchUp(ev);
            break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only acts when the last visible position resolves to a view whose top is below the list top.
     * Moving up, with available height 800 and hideDistance 200: top 700 gives offset 100, which
     * scrolls by -100 so the top lands at 800 and the page hides; top 500 gives offset 300, which
     * scrolls by 500 so the top reaches 0 and the page shows. Moving down, top 150 scrolls by 150
     * back to 0; top 300 scrolls by -500 to push it to 800.
     */
    private void handleTouchUp(MotionEvent ev) {
        int last = getLastVisiblePosition();
        View v = getViewAtPosition(last);
        if (v != null && v.getTop() > 0) {
            if (movedUp) {
                int availHeight = getAvailableHeight();
                int offsetY = availHeight - v.getTop();
                if (offsetY > 0) {
                    if (offsetY < hideDistance) {
                        Log.d("MSG", "TOUCH_UP to hide");
                        smoothScrollToOffset(-offsetY);
                    } else {
                        Log.d("MSG", "TOUCH_UP to show");
                        smoothScrollToOffset(v.getTop());
                    }
                }
            } else {
                int topY = v.getTop();
                if (topY > 0) {
                    if (topY < hideDistance) {
                        Log.i("MSG", "TOUCH_UP to keep");
                        smoothScrollToOffset(topY);
                    } else {
                        Log.i("MSG", "TOUCH_UP to leave");
                        int availHeight = getAvailableHeight();
                        int offsetY = availHeight - topY;
                        if (offsetY > 0) {
                            smoothScrollToOffset(-offsetY);
                        }
                    }
                }
            }
        }
    }

    /**
     * The list height minus bottomPadding, which is 0 unless changed. The page counts as hidden
     * once its top reaches this value.
     */
    private int getAvailableHeight() {
        return getHeight() - bottomPadding;
    }

    /**
     * Returns the adapter item at the position only when the adapter is a HeaderViewListAdapter,
     * the position is in range, and that item is itself a View; otherwise it returns null and the
     * callers skip their snapping.
     */
    private View getViewAtPosition(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HeaderViewListAdapter && position >= 0
                && position < adapter.getCount()) {
            Object obj = adapter.getItem(position);
            if (obj != null && obj instanceof View) {
                return (View) obj;
            }
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle state is the only place isSmoothScrolling is cleared, so onScroll stays quiet
        // until a programmatic scroll has come to rest.
        if (SCROLL_STATE_IDLE == scrollState) {
            isSmoothScrolling = false;
            Log.e("MSG", "滑动停止...");
        } else if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            // A page top at or above 0 when a drag begins means the page is filling the view;
            // onScroll later uses this to decide which way a fling may not carry it.
            View v = getViewAtPosition(getLastVisiblePosition());
            if (v != null) {
                onRecommendPage = v.getTop() <= 0;
            } else {
                onRecommendPage = false;
            }
            Log.i("MSG", "...滑动开始, 是否处于推荐界面: " + onRecommendPage);
        }
    }

    /**
     * The duration equals the distance in milliseconds, capped at 300: an offset of -120 takes 120
     * ms, and 500 takes 300 ms. A positive offset moves content up, toward the page; a negative
     * one moves it down.
     */
    void smoothScrollToOffset(int offset) {
        isSmoothScrolling = true;
        int abs = Math.abs(offset);
        int duration = abs <= MAX_SMOOTH_SCROLL_OFFSET ? abs : MAX_SMOOTH_SCROLL_OFFSET;
        smoothScrollBy(offset, duration);
        Log.i("MSG", "smoothScrollBy : " + offset);
    }

    /** 
     * 当滑动处于不正常状态时（fling以后，推荐页面只显示了很少），执行补救，滚动接近最终位置。
     * @param offset 距离偏移量，负数上滑，正数下滑
     */
    private void scheduleScrollBy(int offset) {
        // Set before posting, so the scroll callbacks that arrive before the posted runnable runs
        // do not schedule a second correction.
        isSmoothScrolling = true;
        int abs = Math.abs(offset);
        // Posted rather than run at once, so the correction starts after the current scroll
        // callback returns.
        handler.post(new SmoothScrollRunnable(this, offset, abs));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only acts on motion that is not driven by a finger or by a correction, such as a fling
        // after release. It uses the view at the last visible position.
        if (!isTouching && !isSmoothScrolling) {
            View v = getViewAtPosition(firstVisibleItem + visibleItemCount - 1);
            if (v != null) {
                // A swipe up that began off the page: if the page's top has come above the
                // available height, it is pushed back down by exactly that overlap. For example,
                // top 650 with height 800 schedules -150.
                if (movedUp && !onRecommendPage) { //如果上一次是上滑
                    int top = v.getTop();
                    int availHeight = getAvailableHeight();
                    int offsetY = availHeight - top;
                    if (offsetY > 0) {
                        Log.d("MSG", "scroll forbidden to show");
                        scheduleScrollBy(-offsetY);
                    }
                } else if (!movedUp && onRecommendPage) { //如果上一次是下滑
                    int topY = v.getTop();
                    int availHeight = getAvailableHeight();
                    int offsetY = availHeight - topY;
                    if (topY > 0 && offsetY > 0) {
                        Log.d("MSG", "scroll forbidden to leave");
                        scheduleScrollBy(topY);
                    }
                }
            }
        }
    }

    /**
     * Gives the view onLayout treats as the first list row. XListView overrides it to skip its
     * pull header.
     */
    protected View getFirstChild() {
        return getChildAt(0);
    }

    /**
     * While true, each layout checks whether the list sits at its very top and, if so, resizes the
     * placeholder once and clears the flag.
     */
    boolean waitingForPlaceholder;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.i("MSG2", "onLayout..... ");
        if (waitingForPlaceholder) {
            int firstPos = getFirstVisiblePosition();
            View firstView = getFirstChild();
            // Requires position 0 to be first and its view to sit exactly at the top padding, so
            // placeholderView.getTop() is measured from an unscrolled list.
            if (firstPos == 0 && firstView != null && firstView.getTop() == getPaddingTop()) {
                waitingForPlaceholder = false;
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) placeholderView.getLayoutParams();
                if (params != null) {
                    int placeholderTop = placeholderView.getTop();
                    int availHeight = getAvailableHeight();
                    // Sizes the placeholder to fill from its top down to the usable height, e.g.
                    // height 800 and top 650 give 150. A top at or past 800 sets the height to 0
                    // instead.
                    int targetHeight = availHeight - placeholderTop;
                    if (targetHeight > 0) {
                        params.height = targetHeight;
                        Log.d("MSG2", "set........... " + targetHeight);
                        placeholderView.setLayoutParams(params);
                    } else {
                        params.height = 0;
                        Log.d("MSG2", "reset........... ");
                        placeholderView.setLayoutParams(params);
                    }
                } else {
                    placeholderView.setLayoutParams(emptyLayoutParams);
                }
            }
        }
    }

}
