package com.mivaro.mobile.components.view.padding;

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

/**
 * A vertical container that puts a header above (and a footer below) a content view. Pulling the
 * content down at its top shows the header; let go past the trigger height and it refreshes.
 */
public abstract class PullBaseView<T extends View> extends LinearLayout implements IPullAction<T> {

    private static final float OFFSET_RADIO = 1.3f;
    private static final long SCROLL_DURATION = 150;

    private float mLastMotionY = -1;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mInterceptEventEnable = true;
    private boolean mIsHandledTouchEvent = false;
    private int mTouchSlop;
    private int mHeaderHeight;
    private int mFooterHeight;

    private OnRefreshListener<T> mRefreshListener;
    private OnLoadMoreListener<T> mLoadMoreListener;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private FrameLayout mRefreshableViewWrapper;
    T mRefreshableView;

    private ILoadingLayout.State mPullDownState = ILoadingLayout.State.NONE;
    private ILoadingLayout.State mPullUpState = ILoadingLayout.State.NONE;
    private SmoothScrollRunnable mSmoothScrollRunnable;

    public PullBaseView(Context context) {
        this(context, null);
    }

    public PullBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mFooterLayout = createFooterLoadingLayout(context, attrs);
        mRefreshableView = createContentView(context, attrs);
        if (mRefreshableView == null) {
            throw new NullPointerException("Refreshable view can not be null.");
        }
        addRefreshableView(context, mRefreshableView);
        addHeaderAndFooter(context);
        LoadingLayout.OnSizeChangedListener sizeListener = new LoadingLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(LoadingLayout layout) {
                refreshLoadingViewsSize();
            }
        };
        if (mHeaderLayout != null) {
            mHeaderLayout.setOnSizeChangedListener(sizeListener);
        }
        if (mFooterLayout != null) {
            mFooterLayout.setOnSizeChangedListener(sizeListener);
        }
    }

    protected abstract T createContentView(Context context, AttributeSet attrs);

    /** Whether the content is at its top, so that a pull down shows the header. */
    protected abstract boolean isReadyForRefresh();

    /** Whether the content is at its end, so that a pull up shows the footer. */
    protected abstract boolean isReadyForLoad();

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return null;
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return null;
    }

    /** How far the header must be pulled to refresh: by default its whole height. */
    protected int getRefreshTrigger() {
        return mHeaderHeight;
    }

    protected void addRefreshableView(Context context, T refreshableView) {
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
    }

    protected void addHeaderAndFooter(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mHeaderLayout != null) {
            if (this == mHeaderLayout.getParent()) {
                removeView(mHeaderLayout);
            }
            addView(mHeaderLayout, 0, params);
        }
        if (mFooterLayout != null) {
            if (this == mFooterLayout.getParent()) {
                removeView(mFooterLayout);
            }
            addView(mFooterLayout, -1, params);
        }
    }

    private void refreshLoadingViewsSize() {
        int headerHeight = mHeaderLayout != null ? mHeaderLayout.getContentHeight() : 0;
        int footerHeight = mFooterLayout != null ? mFooterLayout.getContentHeight() : 0;
        mHeaderHeight = Math.max(headerHeight, 0);
        mFooterHeight = Math.max(footerHeight, 0);
        int headerLayoutHeight = mHeaderLayout != null ? mHeaderLayout.getMeasuredHeight() : 0;
        int footerLayoutHeight = mFooterLayout != null ? mFooterLayout.getMeasuredHeight() : 0;
        if (headerLayoutHeight == 0) {
            headerLayoutHeight = mHeaderHeight;
        }
        if (footerLayoutHeight == 0) {
            footerLayoutHeight = mFooterHeight;
        }
        setPadding(getPaddingLeft(), -headerLayoutHeight, getPaddingRight(), -footerLayoutHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        if (mRefreshableViewWrapper != null) {
            LayoutParams params = (LayoutParams) mRefreshableViewWrapper.getLayoutParams();
            if (params.height != h) {
                params.height = h;
                mRefreshableViewWrapper.requestLayout();
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.VERTICAL != orientation) {
            throw new IllegalArgumentException("This class only supports VERTICAL orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mInterceptEventEnable || (!isPullLoadEnabled() && !isPullRefreshEnabled())) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                if (Math.abs(deltaY) > mTouchSlop || isPullRefreshing() || isPullLoading()) {
                    mLastMotionY = event.getY();
                    if (isPullRefreshEnabled() && isReadyForRefresh()) {
                        mIsHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                        if (mIsHandledTouchEvent) {
                            mRefreshableView.onTouchEvent(event);
                        }
                    } else if (isPullLoadEnabled() && isReadyForLoad()) {
                        mIsHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                if (isPullRefreshEnabled() && isReadyForRefresh()) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForLoad()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    mIsHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsHandledTouchEvent) {
                    mIsHandledTouchEvent = false;
                    if (isPullRefreshEnabled() && isReadyForRefresh()) {
                        if (mPullRefreshEnabled && mPullDownState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    } else if (isReadyForLoad()) {
                        if (isPullLoadEnabled() && mPullUpState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled && mHeaderLayout != null;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled && mFooterLayout != null;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener<T> loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void onPullRefreshCompleted() {
        if (isPullRefreshing()) {
            mPullDownState = ILoadingLayout.State.RESET;
            if (mHeaderLayout != null) {
                mHeaderLayout.onPrepareReset();
            }
            onStateChanged(ILoadingLayout.State.RESET, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInterceptTouchEventEnabled(true);
                    if (mHeaderLayout != null) {
                        mHeaderLayout.setState(ILoadingLayout.State.RESET);
                    }
                }
            }, SCROLL_DURATION);
            resetHeaderLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    @Override
    public void onPullLoadCompleted() {
        if (isPullLoading()) {
            mPullUpState = ILoadingLayout.State.RESET;
            onStateChanged(ILoadingLayout.State.RESET, false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInterceptTouchEventEnabled(true);
                    if (mFooterLayout != null) {
                        mFooterLayout.setState(ILoadingLayout.State.RESET);
                    }
                }
            }, SCROLL_DURATION);
            resetFooterLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    @Override
    public T getContentView() {
        return mRefreshableView;
    }

    @Override
    public LoadingLayout getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    /** Hook for subclasses: the header (true) or footer reached the given state. */
    protected void onStateChanged(ILoadingLayout.State state, boolean isPullDown) {
    }

    protected boolean isPullRefreshing() {
        return mPullDownState == ILoadingLayout.State.REFRESHING;
    }

    protected boolean isPullLoading() {
        return mPullUpState == ILoadingLayout.State.REFRESHING;
    }

    /** Starts a refresh as if the user had pulled: shows the header and tells the listener. */
    protected void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        mPullDownState = ILoadingLayout.State.REFRESHING;
        onStateChanged(ILoadingLayout.State.REFRESHING, true);
        if (mHeaderLayout != null) {
            mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (mRefreshListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshListener.onRefresh(mRefreshableView);
                }
            }, SCROLL_DURATION);
        }
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }
        mPullUpState = ILoadingLayout.State.REFRESHING;
        onStateChanged(ILoadingLayout.State.REFRESHING, false);
        if (mFooterLayout != null) {
            mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (mLoadMoreListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMore(mRefreshableView);
                }
            }, SCROLL_DURATION);
        }
    }

    protected void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta < 0 && (oldScrollY - delta) >= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        if (mHeaderLayout != null && mHeaderHeight != 0) {
            mHeaderLayout.onPull(Math.abs(getScrollY()) / (float) mHeaderHeight);
        }
        int scrollY = Math.abs(getScrollY());
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            int trigger = getRefreshTrigger() > 0 ? getRefreshTrigger() : mHeaderHeight;
            mPullDownState = scrollY > trigger ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH;
            mHeaderLayout.setState(mPullDownState);
            onStateChanged(mPullDownState, true);
        }
    }

    protected void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta > 0 && (oldScrollY - delta) <= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        if (mFooterLayout != null && mFooterHeight != 0) {
            mFooterLayout.onPull(Math.abs(getScrollY()) / (float) mFooterHeight);
        }
        int scrollY = Math.abs(getScrollY());
        if (isPullLoadEnabled() && !isPullLoading()) {
            mPullUpState = scrollY > mFooterHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH;
            mFooterLayout.setState(mPullUpState);
            onStateChanged(mPullUpState, false);
        }
    }

    protected void resetHeaderLayout() {
        if (isPullRefreshing()) {
            smoothScrollTo(-mHeaderHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    protected void resetFooterLayout() {
        if (isPullLoading()) {
            smoothScrollTo(mFooterHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    private void setInterceptTouchEventEnabled(boolean enabled) {
        mInterceptEventEnable = enabled;
    }

    private void smoothScrollTo(int newScrollValue) {
        if (mSmoothScrollRunnable != null) {
            mSmoothScrollRunnable.stop();
        }
        int oldScrollValue = getScrollY();
        if (oldScrollValue != newScrollValue) {
            mSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, SCROLL_DURATION);
            post(mSmoothScrollRunnable);
        }
    }

    final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator = new DecelerateInterpolator();
        private final int mScrollToY;
        private final int mScrollFromY;
        private final long mDuration;
        private boolean mContinueRunning = true;
        private long mStartTime = -1;
        private int mCurrentY = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration) {
            mScrollFromY = fromY;
            mScrollToY = toY;
            mDuration = duration;
        }

        @Override
        public void run() {
            if (mDuration <= 0) {
                scrollTo(0, mScrollToY);
                return;
            }
            if (mStartTime == -1) {
                mStartTime = System.currentTimeMillis();
            } else {
                long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int deltaY = Math.round((mScrollFromY - mScrollToY)
                        * mInterpolator.getInterpolation(normalizedTime / 1000f));
                mCurrentY = mScrollFromY - deltaY;
                scrollTo(0, mCurrentY);
            }
            if (mContinueRunning && mScrollToY != mCurrentY) {
                postDelayed(this, 16);
            }
        }

        void stop() {
            mContinueRunning = false;
            removeCallbacks(this);
        }
    }
}
