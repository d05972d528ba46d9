/*
 * Feeds a fixed list of prebuilt views to the coupon ViewPager. Each view is added on instantiate,
 * removed on destroy, and returned as its own page key.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CouponPagerAdapter extends PagerAdapter {
	private List<View> pages;

	final Cart2CouponListActivity activity;

	/**
	 * The given list is kept by reference; its size is the page count and its elements are used as
	 * Views.
	 */
	public CouponPagerAdapter(Cart2CouponListActivity activity, List aPages) {
		this.activity = activity;
		pages = aPages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position), 0);
		return pages.get(position);
	}

}
