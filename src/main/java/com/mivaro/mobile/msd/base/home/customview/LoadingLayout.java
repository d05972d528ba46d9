/*
 * Base FrameLayout for pull-to-refresh loading views: a subclass supplies the content view, which
 * is added during construction, and reacts to state changes through empty hook methods. setState
 * records the previous state and calls the hook matching the new one.
 */
package com.mivaro.mobile.msd.base.home.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private View loadingView;
    private State currentState = State.NONE;
    private State previousState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initLayout runs inside the constructor, so createLoadingView is called before the
        // subclass's own field initializers and constructor body have run.
        initLayout(context, attrs);
    }

    protected void initLayout(Context context, AttributeSet attrs) {
        loadingView = createLoadingView(context, attrs);
        if (loadingView == null) {
            throw new NullPointerException("Loading view can not be null.");
        }
        // The loading view spans the full width and takes only its own height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(loadingView, params);
    }

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    public void setState(State state) {
        // Setting the same state again is ignored, so hooks fire only on real changes and
        // previousState keeps the last different state.
        if (currentState != state) {
            previousState = currentState;
            currentState = state;
            onStateChanged(state, previousState);
        }
    }

    protected State getPreviousState() {
        return previousState;
    }

    protected void onStateChanged(State currentState, State previousState) {
        // NONE and LOADING have no case, so changing to them only updates the stored states.
        switch (currentState) {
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

    protected void onNoMoreData() {

    }

    public void onPull(float i) {

    }

    public abstract int getPullDistance();
}
