/*
 * Base for a loading header or footer: the subclass supplies the view, which is added at full
 * width, and setState records each change of state and routes it to a hook. The hooks are empty
 * here, so subclasses override those they need.
 */
package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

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
        initLayout(context, attrs);
    }

    /**
     * Runs from the constructor, so createLoadingView is called before any subclass field
     * initialisers; a null view throws NullPointerException.
     */
    protected void initLayout(Context context, AttributeSet attrs) {
        loadingView = createLoadingView(context, attrs);
        if (null == loadingView) {
            throw new NullPointerException("Loading view can not be null.");
        }
        // Width matches this layout and height wraps the loading view.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(loadingView, layoutParams);
    }

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /**
     * Get Loading View's Height
     */
    public abstract int getContentSize();

    public void setState(State state) {
        // Setting the same state again does nothing; otherwise the old state is saved first, so
        // getPreviousState is already correct inside the hooks.
        if (currentState != state) {
            previousState = currentState;
            currentState = state;
            onStateChanged(state, previousState);
        }
    }

    public void onPull(float offset) {

    }

    public State getState() {
        return currentState;
    }

    protected State getPreviousState() {
        return previousState;
    }

    protected void onStateChanged(State state, State previous) {
        // NONE and LOADING have no case and call no hook; PULL_TO_REFRESH calls onPullToRelease.
        switch (state) {
            case RESET:
                onReset();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;

            case PULL_TO_REFRESH:
                onPullToRelease();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onPullEnd();
                break;
        }
    }

    protected void onReset() {

    }

    protected void onPullToRelease() {

    }

    protected void onReleaseToRefresh() {

    }

    protected void onRefreshing() {

    }

    protected void onPullEnd() {

    }
}
