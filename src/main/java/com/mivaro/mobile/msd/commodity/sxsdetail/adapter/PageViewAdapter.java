/*
 * Pager adapter that shows a caller-supplied list of views as pages, one view per position, with
 * the view itself as the page key.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PageViewAdapter extends PagerAdapter {

	private List<View> views;


	public void setViews(List<View> views) {
		this.views = views;
		// Tells the pager to re-query the count and pages after the list is replaced.
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {

		// A null list yields zero pages.
		return views != null ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Page keys are the views themselves, so identity comparison matches them.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

}
