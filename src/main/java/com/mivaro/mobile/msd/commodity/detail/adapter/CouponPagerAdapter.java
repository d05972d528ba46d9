/*
 * Shows a caller-supplied list of pre-built views as ViewPager pages: setViews swaps the list and
 * notifies the pager, instantiateItem adds the view at a position to the pager and returns that
 * same view as its page key, isViewFromObject matches it by identity, and destroyItem removes it.
 */
package com.mivaro.mobile.msd.commodity.detail.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CouponPagerAdapter extends PagerAdapter {
    private List<View> views;
    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        return views.get(position);
    }
}
