/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page's key object is the view
 * itself, so isViewFromObject only needs an identity check. Pages are attached to the container
 * and detached from it, but never created here.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CouponPagerAdapter extends PagerAdapter {
    final WMCart2CloudCouponListActivity activity;
    private List<View> pageViews;

    /**
     * The raw list is stored as given, not copied. It must be non-null, since getCount calls size
     * on it, and every item must be a View.
     */
    public CouponPagerAdapter(WMCart2CloudCouponListActivity activity, List list) {
        this.activity = activity;
        pageViews = list;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the page first among the container's children. The same view is returned so
        // isViewFromObject can match it later.
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }
}
