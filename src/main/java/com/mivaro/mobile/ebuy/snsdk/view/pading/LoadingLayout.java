package com.mivaro.mobile.ebuy.snsdk.view.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新/上拉加载的头部与底部：holds the view that a subclass makes (createLoadingView) and
 * turns each change of state into a call of the matching hook.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private View mContainer;
    private State mCurState = State.NONE;
    private State mPreState = State.NONE;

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

    /**
     * The view that shows the state; called once, from the constructor.
     */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /**
     * Shows or hides the content of the layout.
     */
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

    public State getPreState() {
        return mPreState;
    }

    @Override
    public int getContentHeight() {
        return mContainer != null ? mContainer.getHeight() : getHeight();
    }

    @Override
    public void onPull(float scale) {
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
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            default:
                break;
        }
    }

    /**
     * Called when a finished refresh is about to scroll the layout away.
     */
    protected void onPrepareReset() {
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }
}
