package com.mivaro.mobile.msd.base.home.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh of the home's scrolling pages: pulling down refreshes and pulling up loads
 * more, each end switched on by itself.
 */
public abstract class PullToRefreshBase<T extends View>
        extends com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<T> {

    /** Told when the page is pulled down at its top or pulled up at its end and let go. */
    public interface OnRefreshListener<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener<T> listener) {
        setOnRefreshListener(new com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase.OnRefreshListener<T>() {
            @Override
            public void onPullDownToRefresh(com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<T> refreshView) {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }

            @Override
            public void onPullUpToRefresh(com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<T> refreshView) {
                listener.onPullUpToRefresh(PullToRefreshBase.this);
            }
        });
    }

    public void setPullDownEnabled(boolean enabled) {
        pullDownEnabled = enabled;
        updateMode();
    }

    public void setPullUpEnabled(boolean enabled) {
        pullUpEnabled = enabled;
        updateMode();
    }

    /** Ends the loading of more, as onRefreshComplete ends a refresh. */
    public void onLoadComplete() {
        onRefreshComplete();
    }

    private void updateMode() {
        if (pullDownEnabled && pullUpEnabled) {
            setMode(Mode.BOTH);
        } else if (pullDownEnabled) {
            setMode(Mode.PULL_FROM_START);
        } else if (pullUpEnabled) {
            setMode(Mode.PULL_FROM_END);
        } else {
            setMode(Mode.DISABLED);
        }
    }
}
