/*
 * Serves a fixed list of already-built views as ViewPager pages. Each page view also serves as its
 * own key, so identity comparison is enough to match pages to views.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pageViews;


    public ViewPagerAdapter(List<View> views) {
        pageViews = views;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (null != container && null != pageViews && !pageViews.isEmpty() && position < pageViews.size()) {
            container.removeView(pageViews.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Out-of-range positions, a null container or an empty list add nothing and return null as
        // the key.
        if (null != container && null != pageViews && !pageViews.isEmpty() && position < pageViews.size()) {
            // The view is inserted at child index 0 of the container; the pager lays pages out by
            // their own positions, not by child order.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }
        return null;
    }

    // 设置条目位置发生变化
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // all pages are destroyed and built again from the current list.
        return POSITION_NONE;


    }


}
