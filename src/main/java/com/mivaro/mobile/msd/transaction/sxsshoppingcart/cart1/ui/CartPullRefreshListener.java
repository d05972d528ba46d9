/*
 * Links the cart list's pull-to-refresh gesture to the fragment. Pulling down re-queries the cart
 * data, while the load-more callback is left empty, so pulling up sends no request.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.widget.ListView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullRefreshListener;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;

class CartPullRefreshListener implements PullRefreshListener<ListView> {

    final SXSCartFragment owner;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        owner.queryCartData();
    }

    @Override
    public void onLoadMore(PullToRefreshBase<ListView> pulltorefreshbase) {
    }

    CartPullRefreshListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
