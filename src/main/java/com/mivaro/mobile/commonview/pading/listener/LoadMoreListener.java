package com.mivaro.mobile.commonview.pading.listener;

import com.mivaro.mobile.commonview.pading.IPullToRefresh;

/** Told when a list has been pulled up at its end to load its next page; any kind of list. */
@SuppressWarnings("rawtypes")
public interface LoadMoreListener extends IPullToRefresh.OnLoadMoreListener {
}
