package com.mivaro.mobile.commonview.pading;

import android.view.View;

/** A view that the user can pull down to refresh and pull up (or scroll to the end) to load more. */
public interface IPullAction<V extends View> {

    boolean isPullRefreshEnabled();

    boolean isPullLoadEnabled();

    /** Whether reaching the end of the content loads more without a pull. */
    boolean isPullAutoLoadEnabled();

    void setPullRefreshEnabled(boolean enable);

    void setPullLoadEnabled(boolean enable);

    void setPullAutoLoadEnabled(boolean enable);

    V getContentView();

    LoadingLayout getHeaderLoadingLayout();

    LoadingLayout getFooterLoadingLayout();

    void setOnRefreshListener(OnRefreshListener<V> onRefreshListener);

    void setOnLoadListener(OnLoadListener<V> onLoadListener);

    /** Ends the refresh: the header scrolls away. */
    void onPullRefreshCompleted();

    /** Ends the load: the footer scrolls away. */
    void onPullLoadCompleted();

    /** Told when the user has pulled up at the end to load more. */
    interface OnLoadListener<V> {
        void onLoad(V refreshableView);
    }

    /** Told when the user has pulled down far enough and let go. */
    interface OnRefreshListener<V> {
        void onRefresh(V refreshableView);
    }
}
