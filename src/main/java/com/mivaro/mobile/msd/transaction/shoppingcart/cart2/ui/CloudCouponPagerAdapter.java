/*
 * Serves a fixed list of prebuilt views to a ViewPager. A page's view is added to the container
 * when instantiated and the same view is removed when destroyed, and that view also acts as the
 * page key.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CloudCouponPagerAdapter extends PagerAdapter {
	private List<View> pages;
	final Cart2CloudCouponListActivity activity;

	/**
	 * The list reference is kept as given, its elements are used as Views, and its size is the
	 * page count.
	 */
	public CloudCouponPagerAdapter(Cart2CloudCouponListActivity activity, List aPages) {
		this.activity = activity;
		pages = aPages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as the key.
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
