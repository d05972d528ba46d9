package com.mivaro.mobile.commonview.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the pull-to-refresh headers and footers: holds the view that a subclass makes and
 * turns each change of state into a call of the matching hook.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /** Told when the layout's size changes, so that the pull view can place it again. */
    public interface OnSizeChangedListener {
        void onSizeChanged(LoadingLayout layout);
    }

    private View mContainer;
    private State mCurState = State.NONE;
    private State mPreState = State.NONE;
    private OnSizeChangedListener mOnSizeChangedListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContainer = createLoadingView(context, attrs);
        if (mContainer != null) {
            addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    protected View getLoadingView() {
        return mContainer;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.mOnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangedListener != null) {
            mOnSizeChangedListener.onSizeChanged(this);
        }
    }

    /** Shows or hides the content of the layout. */
    public void show(boolean show) {
        if (mContainer != null) {
            mContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setState(State state) {
        if (mCurState != state) {
            mPreState = mCurState;
            mCurState = state;
            onStateChanged(state, mPreState);
        }
    }

    @Override
    public State getState() {
        return mCurState;
    }

    protected State getPreState() {
        return mPreState;
    }

    @Override
    public int getContentHeight() {
        return mContainer != null ? mContainer.getHeight() : getHeight();
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case LOADING:
                onLoading();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            default:
                break;
        }
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onLoading() {
    }

    protected void onNoMoreData() {
    }

    /** Called when a finished refresh is about to scroll the layout away. */
    protected void onPrepareReset() {
    }
}
