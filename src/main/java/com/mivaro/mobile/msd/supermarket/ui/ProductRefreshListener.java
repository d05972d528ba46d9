package com.mivaro.mobile.msd.supermarket.ui;

import com.mivaro.mobile.msd.supermarket.view.PinnedHeaderExpandableListView;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase;

/**
 * Pulling the product list down loads the market list again.
 */
class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<PinnedHeaderExpandableListView> {

	private final TabMarketListActivity activity;

	ProductRefreshListener(TabMarketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<PinnedHeaderExpandableListView> refreshView) {
		activity.loadData();
	}
}
