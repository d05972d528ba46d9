package com.mivaro.mobile.components.view.padding;

import android.view.View;

/** A view that the user can pull down to refresh (and up to load more). */
public interface IPullAction<T extends View> {

    /** Told when the user has pulled far enough and let go. */
    interface OnRefreshListener<V extends View> {
        void onRefresh(V refreshView);
    }

    /** Told when the user has pulled up at the end to load more. */
    interface OnLoadMoreListener<V extends View> {
        void onLoadMore(V refreshView);
    }

    void setPullRefreshEnabled(boolean pullRefreshEnabled);

    void setPullLoadEnabled(boolean pullLoadEnabled);

    boolean isPullRefreshEnabled();

    boolean isPullLoadEnabled();

    void setOnRefreshListener(OnRefreshListener<T> refreshListener);

    void setOnLoadMoreListener(OnLoadMoreListener<T> loadMoreListener);

    /** Ends the refresh: the header scrolls away. */
    void onPullRefreshCompleted();

    void onPullLoadCompleted();

    T getContentView();

    LoadingLayout getHeaderLoadingLayout();

    LoadingLayout getFooterLoadingLayout();
}
