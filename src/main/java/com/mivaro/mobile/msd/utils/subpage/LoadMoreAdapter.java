package com.mivaro.mobile.msd.utils.subpage;

import android.widget.BaseAdapter;

/**
 * The adapter of a PullUpLoadListView: it loads its data page by page and reports each load to the
 * callback that the list gives it, which sets the list's footer.
 */
public abstract class LoadMoreAdapter extends BaseAdapter {

    private LoadMoreCallback loadMoreCallback;

    public void setLoadMoreCallback(LoadMoreCallback callback) {
        this.loadMoreCallback = callback;
    }

    public LoadMoreCallback getLoadMoreCallback() {
        return loadMoreCallback;
    }

    /** Loads the first page. */
    public abstract void loadFirst();

    /** Loads the next page. */
    public abstract void loadMore();

    /** Draws the end state of the list's footer when every page is loaded; nothing by default. */
    public void finishLoad() {
    }

    /** Updates the footer before its state changes; nothing by default. */
    public void refreshFooter() {
    }

    /** Lets go of what the adapter holds; the list calls it when it drops the adapter. */
    public void release() {
        loadMoreCallback = null;
    }

    /** Tells the list that a page arrived, and whether more follow. */
    protected void notifyLoadSuccess(boolean hasMore) {
        notifyDataSetChanged();
        if (loadMoreCallback != null) {
            loadMoreCallback.onLoadSuccess(hasMore);
        }
    }

    /** Tells the list that a page could not be loaded. */
    protected void notifyLoadFailed() {
        if (loadMoreCallback != null) {
            loadMoreCallback.onLoadFailed();
        }
    }
}
