/*
 * Lays out a vertical container that wraps a content view with a pull-down refresh header and a
 * pull-up load-more footer. Subclasses provide the content view and say whether it is at its top
 * or bottom. The header and footer are hidden by negative padding. Touch moves change the
 * container's scrollY: negative values reveal the header and positive values reveal the footer.
 * headerState and footerState record where each gesture stands. Releasing past the header or
 * footer height moves that part to REFRESHING and calls the listener after a delay. The caller
 * must later call refreshHeaderComplete or loadMoreComplete, which scroll back to 0 and reset the
 * state.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.commonview.pading.FooterLoadingLayout;
import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.IPullToRefresh;
import com.mivaro.mobile.commonview.pading.LoadingLayout;

/**
 * 具有下拉刷新, 上拉加载更多功能的基本View
 */
public abstract class HomePullBaseView<V extends View> extends LinearLayout implements IPullToRefresh<V> {

    /**
     * 当前手指最后一次触摸的位置
     */
    private float lastTouchY = -1;

    /**
     * 下拉刷新的HeaderLoadingLayout是否可用
     */
    private boolean headerEnabled = true;

    /**
     * 上拉加载更多的FooterLoadingLayout是否可用
     */
    private boolean footerEnabled = false;

    /**
     * Touch事件时否可用
     */
    private boolean touchEnabled = true;

    /**
     * 是否允许拦截Touch事件
     */
    private boolean intercepting = false;

    /**
     * Called with the content view after a header release that reached RELEASE_TO_REFRESH.
     */
    private IPullToRefresh.OnRefreshListener<V> refreshListener;
    private IPullToRefresh.OnLoadMoreListener<V> loadMoreListener;

    /**
     * Content显示的View，但实际添加时使用{@link #contentContainer}
     */
    V contentView;

    /**
     * LoadingLayout
     */
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    /**
     * Header View的大小
     */
    private int headerHeight;
    private int footerHeight;

    /**
     * Touch事件识别最小滑动距离
     */
    private int touchSlop;

    /**
     * Container
     */
    private FrameLayout contentContainer;

    /**
     * 滑动到指定位置的Runnable
     */
    private ScrollRunnable scroller;

    /**
     * Gesture states kept by this view, separate from the LoadingLayout's own state; REFRESHING
     * here turns away repeated triggers.
     */
    private ILoadingLayout.State headerState = ILoadingLayout.State.NONE;
    private ILoadingLayout.State footerState = ILoadingLayout.State.NONE;

    public HomePullBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        // The system touch slop is the distance a finger must move before onInterceptTouchEvent
        // treats a move as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = createHeaderLayout(context, attrs);
        if (null != headerLayout) {
            // The header's size becomes known only after it is measured, so a size change
            // recomputes the negative padding that hides it.
            headerLayout.setOnSizeChangedListener(new LoadingLayout.OnSizeChangedListener() {
                @Override
                public void onSizeChanged(LoadingLayout newSize) {
                    updatePadding();
                }
            });
        }
        footerLayout = createFooterLayout(context, attrs);
        if (null != footerLayout) {
            footerLayout.setOnSizeChangedListener(new LoadingLayout.OnSizeChangedListener() {
                @Override
                public void onSizeChanged(LoadingLayout newSize) {
                    updatePadding();
                }
            });
        }
        // Created after the loading layouts but before they are attached; a subclass must return a
        // non-null view or construction fails here.
        contentView = createContentView(context, attrs);
        if (null == contentView) {
            throw new NullPointerException("Pull ContentView can not be null.");
        }

        addContentView(context, contentView);

        // Attached last, so the child order is header, content container, footer.
        attachLoadingLayouts(headerLayout, footerLayout);
    }

    protected void addContentView(Context context, V contentView) {
        contentContainer = new FrameLayout(context);
        contentContainer.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Height 10 is only a start value; onSizeChanged later sets the container to the full
        // height of this view.
        addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
    }

    protected void attachLoadingLayouts(View header, View footer) {
        // Add Header/Footer View
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (null != header) {
            // A view that already has a parent cannot be added again, so a header already inside
            // this view is removed first.
            if (this == header.getParent()) {
                removeView(header);
            }
            // Index 0 puts the header above the content; the footer below is appended with index
            // -1.
            addView(header, 0, layoutParams);
        }
        if (null != footer) {
            if (this == footer.getParent()) {
                removeView(footer);
            }
            addView(footer, -1, layoutParams);
        }
    }

    /**
     * 更新Padding属性
     */
    private void updatePadding() {
        int hHeight = 0, fHeight = 0;
        if (null != headerLayout) {
            // headerHeight and footerHeight come from getContentHeight, clamped at 0. They serve
            // as the pull thresholds in moveHeader, moveFooter and the reset methods.
            hHeight = headerLayout.getContentHeight();
        }
        if (null != footerLayout) {
            fHeight = footerLayout.getContentHeight();
        }

        if (fHeight < 0) {
            fHeight = 0;
        }
        if (hHeight < 0) {
            hHeight = 0;
        }
        headerHeight = hHeight;
        footerHeight = fHeight;

        int hLayoutHeight = 0, fLayoutHeight = 0;
        if (null != headerLayout) {
            // The padding uses the measured layout height, and falls back to the content height
            // before measurement. For example, an unmeasured header with a content height of 150
            // gives a top padding of -150.
            hLayoutHeight = headerLayout.getMeasuredHeight();
        }
        if (0 == hLayoutHeight) {
            hLayoutHeight = hHeight;
        }
        if (null != footerLayout) {
            fLayoutHeight = footerLayout.getMeasuredHeight();
        }
        if (0 == fLayoutHeight) {
            fLayoutHeight = fHeight;
        }

        int pLeft = getPaddingLeft();
        int pTop = getPaddingTop();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();

        // Negative top and bottom padding push the header above and the footer below the visible
        // area, so only the content shows at scrollY 0.
        setPadding(pLeft, -1 * hLayoutHeight, pRight, -1 * fLayoutHeight);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新内边距
        updatePadding();
        // 修改ContentContainer的高度
        setContainerHeight(h);
        // The extra layout request is posted so it runs after the current layout pass, which picks
        // up the new container height.
        post(new Runnable() {
            @Override
            public void run() {
                HomePullBaseView.this.requestLayout();
            }
        });
    }

    private void setContainerHeight(int height) {
        if (null != contentContainer) {
            LayoutParams params = (LayoutParams) contentContainer.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                contentContainer.requestLayout();
            }
        }
    }

    /**
     * 设置ListView的方向，只能为竖直方向
     */
    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.VERTICAL != orientation) {
            throw new IllegalArgumentException("This View only supports VERTICAL orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean intercept = false;

        if (!isTouchEnabled()) {
            return false;
        }

        // With both the header and the footer unusable, every event goes to the content.
        if (!isFooterPullable() && !isHeaderPullable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            // The gesture has ended, so the sticky flag is cleared and onTouchEvent is not pulled
            // into the lift.
            intercepting = false;
            return false;
        }

        // Once a pull has been taken over, each later event in the gesture is taken without
        // checking again.
        if (event.getAction() != MotionEvent.ACTION_DOWN && intercepting) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                intercepting = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float offset = event.getY() - lastTouchY;
                // Small moves are ignored unless a refresh is already running; lastTouchY only
                // moves forward once the move counts.
                final boolean valid = Math.abs(offset) > touchSlop || isHeaderRefreshing() || isFooterRefreshing();
                if (valid) {
                    lastTouchY = event.getY();

                    if (isHeaderPullable() && isContentAtTop()) {
                        // At the top, the pull is taken when the header is already partly shown or
                        // the finger moves down by more than 0.5 px. The event is also handed to
                        // the content view.
                        intercept = Math.abs(getCurrentScrollY()) > 0 || offset > 0.5f;
                        intercepting = intercept;
                        if (intercepting) {
                            contentView.onTouchEvent(event);
                        }
                    } else if (isFooterPullable() && isContentAtBottom()) {
                        // At the bottom, the same test is used with an upward move, which reveals
                        // the footer.
                        intercept = Math.abs(getCurrentScrollY()) > 0 || offset < -0.5f;
                        intercepting = intercept;
                    }
                }
                break;
            default:
                break;
        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                intercepting = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 回滚到原始位置
                if (intercepting) {
                    // Only a gesture this view took over can trigger a refresh; in every such case
                    // the header or footer is then scrolled back.
                    intercepting = false;
                    if (isHeaderPullable() && isContentAtTop()) {
                        if (headerEnabled && headerState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            triggerHeaderRefresh();
                            handled = true;
                        }
                        // When a refresh started, this holds the header fully open; otherwise it
                        // scrolls back to 0.
                        resetHeaderPosition();
                    } else if (isContentAtBottom()) {
                        if (isFooterPullable() && footerState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            triggerFooterRefresh();
                            handled = true;
                        }
                        resetFooterPosition();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float offset = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                if (isHeaderPullable() && isContentAtTop()) {
                    // Dividing by 1.3 adds resistance: a 13 px finger move scrolls the view by 10
                    // px.
                    moveHeader(offset / 1.3f);
                    handled = true;
                } else if (isFooterPullable() && isContentAtBottom()) {
                    moveFooter(offset / 1.3f);
                    handled = true;
                } else {
                    // Neither edge can be pulled any more, so the takeover ends and the next
                    // intercept check starts over.
                    intercepting = false;
                }
                break;

            default:
                break;
        }

        return handled;
    }

    /**
     * 设置下拉刷新功能是否可用
     */
    public void setHeaderEnabled(boolean enable) {
        this.headerEnabled = enable;
    }

    /**
     * 下拉刷新的HeaderLoadingLayout是否可用
     */
    public boolean isHeaderPullable() {
        return headerEnabled && null != headerLayout;
    }

    /**
     * 设置上拉加载更多的功能是否可用
     */
    public void setFooterEnabled(boolean enable) {
        this.footerEnabled = enable;
    }

    /**
     * 上拉加载更多的FooterLoadingLayout是否可用
     */
    public boolean isFooterPullable() {
        return footerEnabled && null != footerLayout;
    }

    public void setRefreshListener(IPullToRefresh.OnRefreshListener<V> listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(IPullToRefresh.OnLoadMoreListener<V> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public V getContentView() {
        return contentView;
    }

    public LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public void refreshHeaderComplete() {
        // Does nothing unless a refresh is running. Touch stays off until the delayed runnable in
        // resetHeaderPosition turns it back on, after getScrollDuration.
        if (isHeaderRefreshing()) {
            headerState = ILoadingLayout.State.RESET;
            resetHeaderPosition();
            setTouchEnabled(false);
        }
    }

    protected void resetHeaderPosition() {
        if (isHeaderRefreshing()) {
            // Holds the header fully shown, at -headerHeight, while it refreshes.
            animateScrollTo(-1 * getHeaderHeight());
        } else {
            // Waits 100 ms, then animates back to 0. The delayed runnable turns touch back on and
            // resets the header layout after 150 ms.
            scrollToWithDuration(0, 100);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTouchEnabled(true);
                    headerLayout.setState(ILoadingLayout.State.RESET);
                }
            }, getScrollDuration());
        }
    }

    public void loadMoreComplete() {
        // The delayed runnable is posted before the state changes below; it turns touch back on
        // and resets the footer layout after getScrollDuration.
        if (isFooterRefreshing()) {
            footerState = ILoadingLayout.State.RESET;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTouchEnabled(true);
                    footerLayout.setState(ILoadingLayout.State.RESET);
                }
            }, getScrollDuration());
            resetFooterPosition();
            setTouchEnabled(false);
        }
    }

    protected void resetFooterPosition() {
        if (isFooterRefreshing()) {
            // Holds the footer fully shown, at +footerHeight, while it loads.
            animateScrollTo(footerHeight);
        } else {
            scrollToWithDuration(0, 100);
        }
    }

    private void setTouchEnabled(boolean enable) {
        this.touchEnabled = enable;
    }

    private boolean isTouchEnabled() {
        return touchEnabled;
    }

    protected long getScrollDuration() {
        // The length of the scroll animation in ms, and also the delay before listener callbacks
        // and the touch re-enable; a subclass can override it.
        return 150;
    }

    /**
     * 创建刷新头部View
     * Intent:
     * 子类可对此方法进行修改，从而改变刷新头部
     */
    protected LoadingLayout createHeaderLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context, attrs);
    }

    /**
     * 创建刷新尾部View
     * Intent:
     * 子类可对此方法进行修改，从而改变刷新尾部
     */
    protected LoadingLayout createFooterLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context, attrs);
    }

    /**
     * 创建内容View
     * Intent:
     * 子类可对此方法进行修改，从而将内容View修改为自己的View
     */
    protected abstract V createContentView(Context context, AttributeSet attrs);

    /**
     * 当前ListView滚动到第一项
     */
    protected abstract boolean isContentAtTop();

    /**
     * 当前ListView滚动到最后一项
     */
    protected abstract boolean isContentAtBottom();

    protected void moveHeader(float offset) {
        int currentY = getCurrentScrollY();
        // A positive offset means a downward finger move, which makes scrollY more negative. An
        // upward move that would cross 0, for example from -20 with an offset of -30, stops at 0
        // instead.
        if (offset < 0 && (currentY - offset) >= 0) {
            scrollContentTo(0);
        } else {
            scrollContentBy(-1 * (int) offset);

            if (null != headerLayout && 0 != headerHeight) {
                // The pull progress passed to the header is |scrollY| divided by headerHeight. For
                // example, 75 / 150 gives 0.5. It can go above 1.
                float scale = Math.abs(getCurrentScrollY()) / (float) headerHeight;
                headerLayout.onPull(scale);
            }

            int absOffset = Math.abs(getCurrentScrollY());
            if (isHeaderPullable() && !isHeaderRefreshing()) {
                // Reaching the full header height, which may be exactly equal, arms the refresh.
                // The state is pushed to the header each move, but not while a refresh runs.
                if (absOffset >= getHeaderHeight()) {
                    headerState = ILoadingLayout.State.RELEASE_TO_REFRESH;
                } else {
                    headerState = ILoadingLayout.State.PULL_TO_REFRESH;
                }
                headerLayout.setState(headerState);
            }
        }
    }

    protected int getHeaderHeight() {
        return headerHeight;
    }

    protected void moveFooter(float offset) {
        int currentY = getCurrentScrollY();
        // Mirror of moveHeader: the footer shows at a positive scrollY, and a downward move that
        // would cross 0 stops at 0.
        if (offset > 0 && (currentY - offset) <= 0) {
            scrollContentTo(0);
        } else {
            scrollContentBy(-1 * (int) offset);

            if (null != footerLayout && 0 != footerHeight) {
                float scale = Math.abs(getCurrentScrollY()) / (float) footerHeight;
                footerLayout.onPull(scale);
            }

            int absOffset = Math.abs(getCurrentScrollY());
            if (isFooterPullable() && !isFooterRefreshing()) {
                // Unlike the header, the footer arms only when strictly past its height.
                if (absOffset > getFooterHeight()) {
                    footerState = ILoadingLayout.State.RELEASE_TO_REFRESH;
                } else {
                    footerState = ILoadingLayout.State.PULL_TO_REFRESH;
                }
                footerLayout.setState(footerState);
            }
        }
    }

    protected int getFooterHeight() {
        return footerHeight;
    }

    protected boolean isHeaderRefreshing() {
        return headerState == ILoadingLayout.State.REFRESHING;
    }

    protected boolean isFooterRefreshing() {
        return footerState == ILoadingLayout.State.REFRESHING;
    }

    protected void triggerHeaderRefresh() {
        // Repeat triggers during a refresh are ignored. The listener runs after getScrollDuration,
        // on the UI thread through postDelayed.
        if (!isHeaderRefreshing()) {
            headerState = ILoadingLayout.State.REFRESHING;
            if (null != headerLayout) {
                headerLayout.setState(ILoadingLayout.State.REFRESHING);
            }
            if (null != refreshListener) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListener.onRefresh(contentView);
                    }
                }, getScrollDuration());
            }
        }
    }

    protected void triggerFooterRefresh() {
        // Same guard and delayed callback as triggerHeaderRefresh, applied to the footer and the
        // load-more listener.
        if (!isFooterRefreshing()) {
            footerState = ILoadingLayout.State.REFRESHING;
            if (null != footerLayout) {
                footerLayout.setState(ILoadingLayout.State.REFRESHING);
            }
            if (null != loadMoreListener) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore(contentView);
                    }
                }, getScrollDuration());
            }
        }
    }

    private void scrollContentTo(int y) {
        scrollTo(0, y);
    }

    private void scrollContentBy(int y) {
        scrollBy(0, y);
    }

    private int getCurrentScrollY() {
        return getScrollY();
    }

    private void animateScrollTo(int y) {
        // The 0 is the delay before the runnable starts, not the animation length; the movement
        // still takes getScrollDuration.
        scrollToWithDuration(y, 0);
    }

    private void scrollToWithDuration(int y, long duration) {
        if (null != scroller) {
            // Any scroll still running is cancelled first, so two animations never fight over
            // scrollY.
            scroller.stop();
        }

        final int oldScrollY = getCurrentScrollY();
        // When scrollY is already at the target, no new runnable is posted. The old one has still
        // been stopped.
        final boolean post = oldScrollY != y;
        if (post) {
            scroller = new ScrollRunnable(oldScrollY, y);
        }

        if (post) {
            if (duration > 0) {
                // The duration argument delays the start of the animation; the animation length
                // itself comes from getScrollDuration.
                postDelayed(scroller, duration);
            } else {
                post(scroller);
            }
        }
    }

    /**
     * 处理滚动的Runnable
     */
    final class ScrollRunnable implements Runnable {

        /**
         * Moves scrollY from startY to endY with a decelerating curve, one step each 16 ms frame,
         * until it reaches endY or stop is called.
         */
        private boolean running = true;

        private long startTime = -1;
        private int currentPosition = -1;
        private final int startY;
        private final int endY;
        private final long duration;
        private final Interpolator interpolator;

        public ScrollRunnable(int startY, int endY) {
            this.startY = startY;
            this.endY = endY;
            this.duration = getScrollDuration();
            this.interpolator = new DecelerateInterpolator();
        }

        @Override
        public void run() {
            if (duration <= 0) {
                scrollContentTo(endY);
            } else {
                if (startTime == -1) {
                    // The first frame only records the start time and moves nothing; real movement
                    // begins on the next frame.
                    startTime = System.currentTimeMillis();
                } else {
                    // Elapsed time is scaled to 0..1000 and clamped. For example, with startY
                    // -150, endY 0 and duration 150, at 75 ms: 500, then the curve gives 0.75,
                    // deltaY = round(-112.5) = -112, and the position is -38.
                    long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                    normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                    int deltaY = Math.round((startY - endY)
                            * interpolator.getInterpolation(normalizedTime / 1000f));
                    currentPosition = startY - deltaY;
                    scrollContentTo(currentPosition);
                }
                // If we're not at the target Y position, keep looping...
                if (running && endY != currentPosition) {
                    postDelayed(this, 16);
                }
            }
        }

        public void stop() {
            // Clearing the flag and removing the pending callback both stop the loop, whether or
            // not a frame is already queued.
            running = false;
            removeCallbacks(this);
        }
    }
}
