package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A view (here the order detail's scroll view) that refreshes when pulled down at its top. The
 * header, an ArrowHeaderLoadingLayout, sits above the view and comes into sight while pulling; let
 * go far enough, the listener is told and the header stays until onRefreshComplete. In BOTH mode a
 * pull up at the end works the same with a footer.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when the view is pulled down at its top or pulled up at its end and let go. */
    public interface OnRefreshListener<V extends View>
            extends com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.OnRefreshListener<V> {
    }

    /** The same, under the name some screens use. */
    public interface OnRefreshListener2<V extends View>
            extends com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.OnRefreshListener<V> {
    }

    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION = 250;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentPullMode = Mode.PULL_FROM_START;
    private ILoadingLayout.State state = ILoadingLayout.State.RESET;
    private boolean isBeingDragged;
    private float initialY;
    private float lastY;
    private ValueAnimator scrollAnimator;

    private com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(wrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        headerLayout = new ArrowHeaderLoadingLayout(context);
        footerLayout = new ArrowHeaderLoadingLayout(context);
        updateUIForMode();
    }

    /** The view that scrolls and is pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its top, so that a pull down shows the header. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its end, so that a pull up shows the footer. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(
            com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == ILoadingLayout.State.REFRESHING;
    }

    /** Ends the refresh: the header or footer goes out of sight. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(ILoadingLayout.State.RESET);
        }
    }

    private void updateUIForMode() {
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mode.showHeaderLoadingLayout()) {
            addView(headerLayout, 0, params);
        }
        if (mode.showFooterLoadingLayout()) {
            addView(footerLayout, new LinearLayout.LayoutParams(params));
        }
        refreshLoadingViewsSize();
        currentPullMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    private void refreshLoadingViewsSize() {
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int top = 0;
        int bottom = 0;
        if (headerLayout.getParent() == this) {
            headerLayout.measure(widthSpec, heightSpec);
            top = -headerLayout.getMeasuredHeight();
        }
        if (footerLayout.getParent() == this) {
            footerLayout.measure(widthSpec, heightSpec);
            bottom = -footerLayout.getMeasuredHeight();
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    private int getHeaderSize() {
        return headerLayout.getHeight() > 0 ? headerLayout.getHeight() : headerLayout.getMeasuredHeight();
    }

    private int getFooterSize() {
        return footerLayout.getHeight() > 0 ? footerLayout.getHeight() : footerLayout.getMeasuredHeight();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = event.getY() - lastY;
                if (Math.abs(diff) > touchSlop) {
                    if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                        lastY = event.getY();
                        isBeingDragged = true;
                        currentPullMode = Mode.PULL_FROM_START;
                    } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                        lastY = event.getY();
                        isBeingDragged = true;
                        currentPullMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == ILoadingLayout.State.RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setState(ILoadingLayout.State.REFRESHING);
                    } else {
                        setState(ILoadingLayout.State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int newScroll;
        int itemSize;
        if (currentPullMode == Mode.PULL_FROM_END) {
            newScroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            itemSize = getFooterSize();
        } else {
            newScroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            itemSize = getHeaderSize();
        }
        scrollTo(0, newScroll);
        if (newScroll != 0) {
            if (itemSize > 0) {
                currentLayout().onPull(Math.abs(newScroll) / (float) itemSize);
            }
            if (state != ILoadingLayout.State.PULL_TO_REFRESH && itemSize >= Math.abs(newScroll)) {
                setState(ILoadingLayout.State.PULL_TO_REFRESH);
            } else if (state == ILoadingLayout.State.PULL_TO_REFRESH && itemSize < Math.abs(newScroll)) {
                setState(ILoadingLayout.State.RELEASE_TO_REFRESH);
            }
        }
    }

    private LoadingLayout currentLayout() {
        return currentPullMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void setState(ILoadingLayout.State newState) {
        state = newState;
        switch (newState) {
            case PULL_TO_REFRESH:
            case RELEASE_TO_REFRESH:
                currentLayout().setState(newState);
                break;
            case REFRESHING:
                currentLayout().setState(newState);
                smoothScrollTo(currentPullMode == Mode.PULL_FROM_END ? getFooterSize() : -getHeaderSize());
                callRefreshListener();
                break;
            case RESET:
            default:
                headerLayout.setState(ILoadingLayout.State.RESET);
                footerLayout.setState(ILoadingLayout.State.RESET);
                smoothScrollTo(0);
                break;
        }
    }

    private void callRefreshListener() {
        if (currentPullMode != Mode.PULL_FROM_END) {
            onRefreshListener.onPullDownToRefresh(this);
        } else {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
