/*
 * PagerAdapter over a fixed list of page views, where each page object is itself the view the
 * pager adds and removes.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	private List<BasePageView> pages = new ArrayList<BasePageView>();
	
	public ViewPagerAdapter(ArrayList<BasePageView> pages) {
		// Keeps the caller's list object in place of the empty default. AbstractTabController
		// reads the pages back through getPages.
		this.pages = pages;
	}
	
	public List<BasePageView> getPages() {
		return pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The identity check works because instantiateItem returns the page view itself.
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
