package com.mivaro.mobile.msd.utils.subpage;

/** How a LoadMoreAdapter reports a page load to its PullUpLoadListView. */
public interface LoadMoreCallback {
    void onLoadSuccess(boolean hasMore);

    void onLoadFailed();
}
