package com.mivaro.mobile.msd.supermarket.ui;

import com.mivaro.mobile.msd.view.component.ComponentCallback;

import java.lang.ref.WeakReference;

/**
 * The market list's callback for its components; it holds the page weakly.
 */
class MarketComponentCallback implements ComponentCallback {

	private final WeakReference<TabMarketListActivity> activity;

	MarketComponentCallback(TabMarketListActivity activity) {
		this.activity = new WeakReference<TabMarketListActivity>(activity);
	}
}
