/*
 * Switches the activity's view pager to the tab index given at construction whenever the clicked
 * view is tapped.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.view.View;

/**
 * 云卡券
 */
public class CloudCouponTabClickListener implements View.OnClickListener {
	private int index;
	final Cart2CloudCouponListActivity activity;

	public CloudCouponTabClickListener(Cart2CloudCouponListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Selecting the page here leads the pager to notify its page-change listener.
		activity.viewPager.setCurrentItem(index);
	}
}
