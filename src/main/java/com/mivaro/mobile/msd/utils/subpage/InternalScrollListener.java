package com.mivaro.mobile.msd.utils.subpage;

import android.widget.AbsListView;

/**
 * Starts the next page of a PullUpLoadListView when its last row comes into view (if loading is
 * automatic and enabled and no load runs), and hands every scroll on to the list's own listener.
 */
class InternalScrollListener implements AbsListView.OnScrollListener {

    private final PullUpLoadListView view;

    InternalScrollListener(PullUpLoadListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (view.scrollListener != null) {
            view.scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.scrollListener != null) {
            view.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (view.autoLoad && view.loadEnabled && !view.loading && view.loadAdapter != null
                && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            view.loading = true;
            view.showIdleFooter();
            view.startLoading();
        }
    }
}
