package com.mivaro.mobile.commonview.pading.listener;

import com.mivaro.mobile.commonview.pading.IPullToRefresh;

/** Told when a list has been pulled down to refresh; any kind of list. */
@SuppressWarnings("rawtypes")
public interface PLA_AdapterViewOnRefreshListener extends IPullToRefresh.OnRefreshListener {
}
